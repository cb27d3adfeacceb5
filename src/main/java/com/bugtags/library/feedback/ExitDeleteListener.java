package com.bugtags.library.feedback;

import android.content.DialogInterface;
import android.content.Intent;

import com.bugtags.library.BugtagsService;
import com.bugtags.library.base.BaseActivity2;
import com.bugtags.library.util.Logger;

import java.io.File;

/**
 * Positive button of the exit dialog: it discards the report by deleting the screenshot file,
 * restarts the service in two modes and closes the activity.
 */
final class ExitDeleteListener implements DialogInterface.OnClickListener {

    final IssueEditFragment fragment;

    ExitDeleteListener(final IssueEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface d, final int w) {
        new File(fragment.filePath).delete();
        Logger.debug(this, "exit: delete file: " + fragment.filePath);
        // Cancelling runs the dialog's cancel listener, which also calls startSendService, so that
        // service call happens twice on this path.
        d.cancel();

        fragment.startSendService();

        Intent sender = new Intent((BaseActivity2) fragment.getActivity(), BugtagsService.class);
        // Same service start that submitIssue sends, but here nothing is handed to
        // ExceptionReporter before finishing.
        sender.putExtra("start_type", 3);
        ((BaseActivity2) fragment.getActivity()).startService(sender);
        ((BaseActivity2) fragment.getActivity()).finish();
    }
}
