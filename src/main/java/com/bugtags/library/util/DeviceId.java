/*
 * Returns the id kept under one preferences key, creating and storing a random UUID when the
 * stored value is empty.
 */
package com.bugtags.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made on first use and kept in the SDK's preferences, so it stays the same across
 * launches.
 */
public final class DeviceId {

    private static final String KEY = "x-client-uuid";

    private DeviceId() {
    }

    public static synchronized String get(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, "");
        if (id.length() == 0) {
            id = UUID.randomUUID().toString();
            // commit writes before returning, and the method is synchronized, so two first calls
            // in one process can't store different ids.
            prefs.edit().putString(KEY, id).commit();
        }
        return id;
    }
}
