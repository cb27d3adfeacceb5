package com.bugtags.library;

import android.app.Application;

import com.bugtags.library.core.BugtagsConfig;
import com.bugtags.library.core.BugtagsManager;
import com.bugtags.library.core.Tracking;
import com.bugtags.library.issue.IssueEnvironment;

/**
 * Entry point of the bug-report SDK: the options and key go to Tracking first, because the
 * manager's start reads them.
 */
public final class a_2 {

    private a_2() {
    }

    public static void start(String appKey, Application application, b_2 options) {
        Tracking.initialize(application, appKey, application.getPackageName(), BugtagsConfig.environment, options);
        BugtagsManager.getInstance().start(new IssueEnvironment(application), application);
    }
}
