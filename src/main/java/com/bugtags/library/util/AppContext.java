/*
 * Keeps the application context in a static field once init runs, so code without a Context can
 * reach it.
 */
package com.bugtags.library.util;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context get() {
        return context;
    }
}
