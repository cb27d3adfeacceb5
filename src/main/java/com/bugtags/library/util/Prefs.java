/*
 * Opens an editor on the SDK's private shared preferences file. Writes are kept only once the
 * caller calls commit or apply on the returned editor.
 */
package com.bugtags.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's user preferences file, the one Tracking reads the token and flags from.
 */
public final class Prefs {

    /**
     * Package-private, so other classes in this package can open the same file by name.
     */
    static final String NAME = "x-com.bugtags.library-UserInfo";

    private Prefs() {
    }

    public static SharedPreferences.Editor edit(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
    }
}
