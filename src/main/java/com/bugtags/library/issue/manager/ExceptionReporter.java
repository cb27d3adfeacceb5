/*
 * Builds issues through one shared instance and hands them on by two routes. report makes a direct
 * issue from a throwable, attaches the first existing capture offered by the registered text
 * sources and only saves it; addCallback gives the callback a default issue, and submit saves and
 * queues an issue with IssueUploader. Both routes go through newIssue, which fills the
 * environment, the log and a store path named after a fresh UUID.
 */
package com.bugtags.library.issue.manager;

import com.bugtags.library.core.LocationTracker;
import com.bugtags.library.core.Tracking;
import com.bugtags.library.issue.ImageInfo;
import com.bugtags.library.issue.Issue;
import com.bugtags.library.issue.IssueEnvironment;
import com.bugtags.library.issue.LogInfo;
import com.bugtags.library.issue.diagnostics.ExceptionInfo;
import com.bugtags.library.issue.diagnostics.TextSource;
import com.bugtags.library.util.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Builds issues: a crash is saved at once (the process ends right after) and sent at the next
 * start; a feedback issue goes to its screen, which hands it back through submit.
 */
public final class ExceptionReporter {
    private static ExceptionReporter instance;

    /**
     * Sources are asked in the order they were added.
     */
    private final ArrayList<TextSource> listeners = new ArrayList<TextSource>();

    /**
     * Created lazily; synchronized so two threads can't each make an instance.
     */
    public static synchronized ExceptionReporter getInstance() {
        if (instance == null) {
            instance = new ExceptionReporter();
        }
        return instance;
    }

    /**
     * A source's text is the path of a new screen capture, or null without a screen.
     */
    public final void addListener(TextSource source) {
        listeners.add(source);
    }

    /**
     * The crash goes with the screen capture of the first text source that has one.
     */
    public final void report(Throwable throwable) {
        Issue issue = newIssue(Issue.TYPE_DIRECT);
        issue.getLog().setCrashLog(new ExceptionInfo(throwable));
        for (TextSource source : listeners) {
            String path = source.getText();
            // A null path or a file no longer on disk is skipped and the next source is asked;
            // when none has one, the issue is saved with no image.
            if (path != null && new File(path).exists()) {
                ImageInfo image = new ImageInfo();
                image.setFilePath(path);
                issue.setImage(image);
                break;
            }
        }
        issue.saveToStore();
    }

    public final void addCallback(ResultCallback callback) {
        // Each call builds a new issue with its own UUID and passes this reporter as the first
        // argument.
        callback.onResult(this, newIssue(Issue.TYPE_DEFAULT));
    }

    public final void submit(Issue issue) {
        // Saved before queuing, so the file is still in the folder for processPending if the
        // process ends before the upload finishes.
        issue.saveToStore();
        IssueUploader.getInstance().upload(issue);
    }

    /**
     * Every issue gets a random UUID that also names its store file, the environment from
     * LocationTracker after collectInfo, and a freshly collected log.
     */
    private Issue newIssue(int type) {
        String uuid = UUID.randomUUID().toString();
        IssueEnvironment environment = LocationTracker.getInstance().getIssueData();
        environment.collectInfo();
        LogInfo log = new LogInfo();
        log.collect();
        Issue issue = new Issue().setType(type).setUuid(uuid).setSdkVersion(Tracking.getSdkVersion())
                .setEnvironment(environment).setLog(log);
        // newPath builds a File from the stored folder, so IssueFileStore.setDirectory must have
        // run before any issue is built.
        issue.setStorePath(IssueFileStore.newPath(uuid));
        return issue;
    }
}
