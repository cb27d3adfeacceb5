/*
 * Starts the SDK for one application. It records the application, then gives Tracking the key,
 * package name, environment and options. Then it starts the manager with an IssueEnvironment built
 * on the same application.
 */
package com.bugtags.library;

import android.app.Application;

import com.bugtags.library.core.BugtagsConfig;
import com.bugtags.library.core.BugtagsManager;
import com.bugtags.library.core.Tracking;
import com.bugtags.library.issue.IssueEnvironment;

/**
 * Entry point of the bug-report SDK: the options and key go to Tracking first, because the
 * manager's start reads them. The SDK starts once in a process: the app's start screen calls this
 * on every launch.
 */
public final class Bugtags {
    private static Application started;

    private Bugtags() {
    }

    public static void start(String appKey, Application application, StartOptions options) {
        // The check compares by identity: a repeat call with the same Application returns at once,
        // while a different Application instance runs the whole start again.
        if (started == application) {
            return;
        }
        started = application;
        Tracking.initialize(application, appKey, application.getPackageName(), BugtagsConfig.environment, options);
        BugtagsManager.getInstance().start(new IssueEnvironment(application), application);
    }
}
