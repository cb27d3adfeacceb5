/*
 * Runs a callback-driven loop over a queue: upload adds an issue and starts next when idle, next
 * takes the head and calls runCurrent, and each task's onSuccess or onFailure calls back into
 * runCurrent or next. The queue and running are shared by every entry point; upload and the two
 * callbacks are synchronized on the instance, and next and runCurrent are called only from them.
 */
package com.bugtags.library.issue.manager;

import com.bugtags.library.issue.Issue;
import com.bugtags.library.issue.upload.Dismissable;
import com.bugtags.library.issue.upload.UploadCallback;
import com.bugtags.library.issue.upload.UploadTask;
import com.bugtags.library.util.Logger;

import java.util.LinkedList;

/**
 * Sends issues one at a time: each issue's current() task runs until the issue has none left,
 * then the next issue starts. The dismiss listener hears when an issue starts, the upload
 * callback how it ended.
 */
public final class IssueUploader implements UploadCallback {
    private static IssueUploader instance;

    private final LinkedList<Issue> queue = new LinkedList<Issue>();
    /**
     * Null exactly when no issue is being sent; upload uses this to decide whether to start the
     * loop.
     */
    private Issue running;
    private Dismissable dismissListener;
    private UploadCallback uploadCallback;

    public static synchronized IssueUploader getInstance() {
        if (instance == null) {
            instance = new IssueUploader();
        }
        return instance;
    }

    public final void setDismissListener(Dismissable listener) {
        dismissListener = listener;
    }

    public final void setUploadCallback(UploadCallback callback) {
        uploadCallback = callback;
    }

    /**
     * Issues are sent in the order added; one added while another runs waits in the queue.
     */
    public final synchronized void upload(Issue issue) {
        queue.add(issue);
        if (running == null) {
            next();
        }
    }

    /**
     * Takes the next issue, or leaves running null when the queue is empty so that the next upload
     * restarts the loop.
     */
    private void next() {
        running = queue.poll();
        if (running == null) {
            return;
        }
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
        runCurrent();
    }

    /**
     * An issue with nothing left to send ends as a success.
     */
    private void runCurrent() {
        // Each call asks the issue again for its next unsent task; onSuccess removes the finished
        // one first, which is what moves this loop forward.
        UploadTask task = running.current();
        Logger.log(this, "next task: " + task);
        if (task == null) {
            if (uploadCallback != null) {
                uploadCallback.onSuccess(null);
            }
            next();
            return;
        }
        // The task is marked under way on the issue before it executes; it reports back through
        // onSuccess or onFailure on this uploader.
        running.submit(task);
        task.execute(this);
    }

    @Override
    public final synchronized void onSuccess(UploadTask task) {
        running.remove(task);
        runCurrent();
    }

    @Override
    public final synchronized void onFailure(UploadTask task) {
        running.cancel(task);
        if (uploadCallback != null) {
            uploadCallback.onFailure(task);
        }
        next();
    }
}
