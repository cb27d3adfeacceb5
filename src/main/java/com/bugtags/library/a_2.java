package com.bugtags.library;

import android.app.Application;

/**
 * Entry point of the bug-report SDK. For now start only keeps the app key, application and
 * options it is given; the SDK itself (core.BugtagsManager) is not started from here yet.
 */
public final class a_2 {
    private static String appKey;
    private static Application application;
    private static b_2 options;

    private a_2() {
    }

    public static void start(String appKey, Application application, b_2 options) {
        a_2.appKey = appKey;
        a_2.application = application;
        a_2.options = options;
    }
}
