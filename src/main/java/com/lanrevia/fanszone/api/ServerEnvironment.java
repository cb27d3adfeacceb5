/*
 * Keeps the chosen server environment in the "AppConfig" preferences under "NetEnvironment" and
 * derives the API and web hosts from it. A non-empty system property outranks the stored choice
 * for both hosts. Otherwise only "online", compared case-insensitively, maps to production hosts;
 * any other stored value maps to the test hosts.
 */
package com.lanrevia.fanszone.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrevia.fanszone.FZApplication;

/**
 * 服务器环境
 */
public final class ServerEnvironment {
    public static final String[] ENVIRONMENTS = new String[]{
            "test", "online"
    };
    /**
     * The environment while none is saved; getEnvironment answers the one saveEnvironment wrote.
     */
    private static final String DEFAULT = ENVIRONMENTS[1];

    public static String getEnvironment() {
        Context app = FZApplication.getInstance();
        // Before the application instance exists the default is returned without touching
        // preferences.
        return app == null ? DEFAULT
                : app.getSharedPreferences("AppConfig", Context.MODE_PRIVATE).getString("NetEnvironment", DEFAULT);
    }

    public static void saveEnvironment(Context context, String environment) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE).edit();
        editor.putString("NetEnvironment", environment);
        // commit writes synchronously, so a following getEnvironment sees the new value; its
        // boolean result is ignored.
        editor.commit();
    }

    /**
     * @return 是否测试服务器
     */
    public static boolean isTestEnvironment() {
        // True only for "test"; a stored value such as "staging" reports false here yet still
        // selects the test hosts below.
        return ENVIRONMENTS[0].equalsIgnoreCase(getEnvironment());
    }

    /**
     * System property holding a base URL, e.g. "http://127.0.0.1:8080", that replaces both the API
     * and the web host; unset, the hosts below stay.
     */
    public static final String HOST_PROPERTY = "fanszone.server";

    public static String getApiHost() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null && host.length() > 0) {
            return host;
        }
        return ENVIRONMENTS[1].equalsIgnoreCase(getEnvironment())
                ? "https://api.clubhub.example"
                : "https://api.test.clubhub.example";
    }

    public static String getWapHost() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null && host.length() > 0) {
            return host;
        }
        return ENVIRONMENTS[1].equalsIgnoreCase(getEnvironment())
                ? "https://wap.clubhub.example"
                : "https://wap.test.clubhub.example";
    }


}
