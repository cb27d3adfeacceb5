/*
 * Process-wide singleton that turns activity lifecycle events, broadcast actions and upload
 * callbacks into BugtagsService commands, each sent as a start_type extra. onResume records the
 * current activity, which the package's receiver and dialog listeners use as their context for
 * intents, screenshots and dialogs. register stores the application, which some upload callbacks
 * fall back to when no activity has been recorded, and subscribes ActionReceiver to the three
 * tracking actions.
 */
package com.bugtags.library.fab;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.bugtags.library.BugtagsService;
import com.bugtags.library.core.FileUtils;
import com.bugtags.library.core.Tracking;
import com.bugtags.library.issue.diagnostics.TextSource;
import com.bugtags.library.issue.upload.Dismissable;
import com.bugtags.library.issue.upload.UploadCallback;
import com.bugtags.library.issue.upload.UploadTask;
import com.bugtags.library.lifecycle.ActivityLifecycleListener;
import com.bugtags.library.util.Logger;
import com.bugtags.library.util.StorageDir;

public final class FabManager implements ActivityLifecycleListener, TextSource, UploadCallback, Dismissable {
    /**
     * Last resumed activity, package-private so the listeners and ActionReceiver can read it; it
     * is null until the first onResume, and onPause does not clear it.
     */
    Activity activity;
    private Application application;
    private BroadcastReceiver receiver;

    public static FabManager getInstance() {
        // The holder class is initialised on the first call, so the instance is created lazily and
        // exactly once, by the JVM's class-initialisation guarantee.
        return FabManagerHolder.instance;
    }

    @Override
    public final void onPause(Activity activity) {
        Intent intent = new Intent(activity, BugtagsService.class);
        intent.putExtra("start_type", 2);
        activity.startService(intent);
    }

    public final void register(Application application) {
        // Each call builds a new ActionReceiver and registers it, so calling this twice leaves two
        // receivers registered, with only the last one held here.
        this.application = application;
        this.receiver = new ActionReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Tracking.getReportAction());
        intentFilter.addAction(Tracking.getPortalAction());
        intentFilter.addAction(Tracking.getRestartLogAction());
        // RECEIVER_NOT_EXPORTED exists only from API 33; with it set, broadcasts from other apps
        // do not reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(this.receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(this.receiver, intentFilter);
        }
    }

    @Override
    public final void onSuccess(UploadTask task) {
        Logger.log(this, "onJobDone " + this.activity);
        // The activity is the preferred context, with the application as fallback; if neither is
        // set, nothing is sent.
        if (this.activity != null) {
            Intent intent = new Intent(this.activity, BugtagsService.class);
            intent.putExtra("start_type", 7);
            this.activity.startService(intent);
        } else if (this.application != null) {
            Intent intent = new Intent(this.application, BugtagsService.class);
            intent.putExtra("start_type", 7);
            this.application.startService(intent);
        }

    }

    @Override
    public final String getText() {
        // Returns null when no activity has resumed; otherwise it returns the path of a newly
        // written screenshot of that activity.
        Object content = null;
        if (this.activity != null) {
            content = FileUtils.newImagePath(StorageDir.CAPTURE.getPath());
            FileUtils.captureToFile(this.activity, (String) content);
        }

        return (String) content;
    }

    @Override
    public final void onResume(Activity activity) {
        // Stored before the service call, so later callbacks and listeners have it as their
        // context.
        this.activity = activity;
        Intent intent = new Intent(activity, BugtagsService.class);
        intent.putExtra("start_type", 1);
        activity.startService(intent);
    }

    @Override
    public final void onFailure(UploadTask task) {
        Logger.log(this, "onJobFailed " + this.activity);
        if (this.activity != null) {
            Intent intent = new Intent(this.activity, BugtagsService.class);
            intent.putExtra("start_type", 7);
            this.activity.startService(intent);
        }

        if (this.application != null) {
            Intent intent = new Intent(this.application, BugtagsService.class);
            intent.putExtra("start_type", 7);
            this.application.startService(intent);
        }

    }

    @Override
    public final void dismiss() {
        Logger.log(this, "onJobStart " + this.activity);
        // Uses the same activity-then-application fallback as onSuccess, with start_type 6.
        if (this.activity != null) {
            Intent intent = new Intent(this.activity, BugtagsService.class);
            intent.putExtra("start_type", 6);
            this.activity.startService(intent);
        } else if (this.application != null) {
            Intent intent = new Intent(this.application, BugtagsService.class);
            intent.putExtra("start_type", 6);
            this.application.startService(intent);
        }

    }
}
