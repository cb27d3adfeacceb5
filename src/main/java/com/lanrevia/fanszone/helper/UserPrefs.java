/*
 * Keeps the logged-in user and other strings in private SharedPreferences files named
 * "preferences" plus a number. The user is stored as Gson JSON under "key_login_user", and all the
 * shown accessors use the shared file rather than a per-user one.
 */
package com.lanrevia.fanszone.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.bean.LoginUser;

/** 用户偏好：登录用户与键值存储。 */
public final class UserPrefs {

    /** 获取偏好存储对象。 */
    public static SharedPreferences getPreferences(Context context, boolean perUser) {
        // Example: perUser with a logged-in uid of 42 opens "preferences42". perUser false, or any
        // exception while reading the uid, opens "preferences0", so those cases share one file.
        int suffix = 0;
        if (perUser) {
            try {
                suffix = FZApplication.getInstance().getLoginUser().getUid();
            } catch (Exception ignored) {
                suffix = 0;
            }
        }
        String name = "preferences" + suffix;
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Returns null if no user is stored or it cannot be parsed. */
    public static LoginUser getLoginUser(Context context) {
        LoginUser user = null;
        try {
            // Gson returns null when no value is stored, and malformed JSON throws inside the try,
            // so both cases end as null.
            user = new Gson().fromJson(getString2(context, "key_login_user"), LoginUser.class);
        } catch (Exception ignored) {
        }
        return user;
    }

    public static String getString2(Context context, String key) {
        return getPreferences(context, false).getString(key, null);
    }

    public static void saveLoginUser(Context context, LoginUser user) {
        getPreferences(context, false).edit()
                .putString("key_login_user", new Gson().toJson(user))
                .commit();
    }

    public static boolean putString2(Context context, String key, String value) {
        return getPreferences(context, false).edit().putString(key, value).commit();
    }
}
