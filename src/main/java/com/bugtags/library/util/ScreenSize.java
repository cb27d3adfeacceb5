/*
 * Holds the display's pixel size in static fields, so other code can read it without a Context.
 */
package com.bugtags.library.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels for the current orientation; 0 until refresh has run.
 */
public final class ScreenSize {

    public static int width;
    public static int height;

    private ScreenSize() {
    }

    /**
     * The fields are not updated on their own, so refresh must run again after a rotation for them
     * to follow the new orientation.
     */
    public static void refresh(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
