/*
 * Process-wide static configuration for the SDK. initialize copies the start options, resolves the
 * API URL from the environment, and loads the device id, locale, stored access token and
 * permission flag; other methods read or update these fields. When a header value changes through
 * updateAccessToken or setLanguage, the HTTP client's config is rebuilt from buildHeaders, so
 * later requests carry it. The class also sends an invocation code to BugtagsService and builds
 * action strings prefixed with the host package name.
 */
package com.bugtags.library.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bugtags.library.BugtagsService;
import com.bugtags.library.StartOptions;
import com.bugtags.library.http.CachedHttp;
import com.bugtags.library.http.HttpConfig;
import com.bugtags.library.http.HttpConfigBuilder;
import com.bugtags.library.util.DeviceId;
import com.bugtags.library.util.Prefs;

import java.util.HashMap;
import java.util.Locale;

public final class Tracking {
    /**
     * The {HOST} placeholder is replaced in initialize; until then apiUrl equals this raw
     * template.
     */
    private static String apiTemplate = "{HOST}/api";
    private static String apiUrl = apiTemplate;
    private static Environment2 environment;

    private static String appKey = "";
    private static boolean crashEnabled;
    private static boolean feedbackEnabled;
    private static boolean performanceEnabled;
    private static boolean locationEnabled;
    private static boolean anonymous;

    private static boolean networkEnabled;
    // user steps, logcat in reports and the HTTP library's debug log
    private static boolean trackingEnabled = true;
    private static boolean consoleLogEnabled = true;
    private static boolean logEnabled = false;
    private static int osType = 2;

    private static String sdkVersion = "1.0.8";

    private static String uuid = "";
    private static String lang = "";
    private static String accessToken = "";
    private static Application application;
    /**
     * Mirrors a flag in shared preferences, so BugtagsActivity's permission prompt is not repeated
     * across launches.
     */
    private static boolean permissionRequested = false;
    private static String packageName;

    /**
     * Must run before BugtagsManager.start and before any method that uses application,
     * environment or packageName. anonymous is reset to false here and set again only by server
     * init data.
     */
    public static void initialize(Application application, String appKey, String packageName, Environment2 env, StartOptions options) {
        crashEnabled = options.isCrashEnabled();
        feedbackEnabled = options.isFeedbackEnabled();
        performanceEnabled = options.isPerformanceEnabled();
        locationEnabled = options.isLocationEnabled();
        networkEnabled = options.isNetworkEnabled();

        anonymous = false;

        environment = env;
        // For example, with PRODUCTION and no report.server property, the result is PRODUCTION's
        // URL followed by /api.
        apiUrl = apiTemplate.replace("{HOST}", environment.getUrl());

        Tracking.application = application;
        Tracking.appKey = appKey;
        uuid = DeviceId.get(application);
        lang = Locale.getDefault().toString();
        // updateAccessToken and markPermissionRequested write these same keys back through Prefs.
        accessToken = application.getSharedPreferences("x-com.bugtags.library-UserInfo", 0).getString("x-com.bugtags.library-access_token", "");
        permissionRequested = application.getSharedPreferences("x-com.bugtags.library-UserInfo", 0).getBoolean("x-com.bugtags.library-permission-req", false);
        Tracking.packageName = packageName;
    }

    /**
     * The token is kept in memory, committed to preferences and pushed into a fresh HTTP config,
     * so it survives restarts and is sent at once.
     */
    public static void updateAccessToken(String token) {
        accessToken = token;
        Prefs.edit(application).putString("x-com.bugtags.library-access_token", token).commit();
        HttpConfig config = new HttpConfigBuilder().setBaseUrl(apiUrl).setDefaultHeaders(Tracking.buildHeaders()).build();
        CachedHttp.getInstance().setConfig(config);
    }

    public static void setAnonymous(boolean anon) {
        anonymous = anon;
    }

    public static boolean isFeedbackEnabled() {
        return feedbackEnabled;
    }

    /**
     * Empty or unchanged values are ignored, so repeated configuration changes with the same
     * locale do not rebuild the HTTP config.
     */
    public static void setLanguage(String language) {
        if (!TextUtils.isEmpty(language) && !language.equals(lang)) {
            lang = language;
            HttpConfig config = new HttpConfigBuilder().setBaseUrl(apiUrl).setDefaultHeaders(Tracking.buildHeaders()).build();
            CachedHttp.getInstance().setConfig(config);
        }
    }

    public static boolean isCrashEnabled() {
        return crashEnabled;
    }

    public static boolean isPerformanceEnabled() {
        return performanceEnabled;
    }

    public static boolean isLocationEnabled() {
        return locationEnabled;
    }

    public static boolean isNetworkEnabled() {
        return networkEnabled;
    }

    /**
     * Sends code 9 with invocation type 0 and the start flag set, so the service hides its window,
     * stops shake detection and does not re-sync. Before initialize there is no application, and
     * only a warning is logged.
     */
    public static void sendInvokeEvent() {
        Context app = Tracking.application;
        if (app != null) {
            Intent intent = new Intent(app, BugtagsService.class);
            intent.putExtra("start_type", 9);
            intent.putExtra("invocation_event_type", 0);
            intent.putExtra("invocation_event_start_type", true);
            app.startService(intent);
        } else {
            Log.w("Bugtags", "*****Warning! Method:setInvokeEvent should be called after Bugtags.start!*****");
        }
    }

    public static boolean isEnabled() {
        return trackingEnabled;
    }

    public static boolean isConsoleLogEnabled() {
        return consoleLogEnabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static boolean isAnonymous() {
        return anonymous;
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    public static boolean isNotProduction() {
        return !environment.equals(Environment2.PRODUCTION);
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    /**
     * Reloads the device id after a permission change; headers built afterwards carry the new
     * value.
     */
    public static void refreshUuid() {
        uuid = DeviceId.get(application);
    }

    /**
     * Returns a new map on each call holding the current values, with osType written as a decimal
     * string.
     */
    public static HashMap buildHeaders() {
        HashMap map = new HashMap();
        map.put("uuid", uuid);
        map.put("access-token", accessToken);
        map.put("sdk-version", sdkVersion);
        map.put("os-type", String.valueOf(osType));
        map.put("lang", lang);
        map.put("app-key", appKey);
        return map;
    }

    /**
     * Each action is the package name, a dot and a fixed suffix; for example, package a.b gives
     * a.b.com.bugtags.library.fab.cancel.
     */
    public static String getCancelAction() {
        return String.format("%s.%s", packageName, "com.bugtags.library.fab.cancel");
    }

    public static String getConfirmAction() {
        return String.format("%s.%s", packageName, "com.bugtags.library.fab.confirm");
    }

    public static String getPortalAction() {
        return String.format("%s.%s", packageName, "com.bugtags.library.fab.portal");
    }

    public static String getReportAction() {
        return String.format("%s.%s", packageName, "com.bugtags.library.fab.report");
    }

    public static String getRestartLogAction() {
        return String.format("%s.%s", packageName, "com.bugtags.library.fab.restart.log");
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isPermissionRequested() {
        return permissionRequested;
    }

    /**
     * Sets the flag in memory and commits it, so later processes read it back in initialize.
     */
    public static void markPermissionRequested() {
        permissionRequested = true;
        Prefs.edit(application).putBoolean("x-com.bugtags.library-permission-req", true).commit();
    }
}
