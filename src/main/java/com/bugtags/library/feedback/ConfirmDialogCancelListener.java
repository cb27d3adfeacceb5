/*
 * Runs whenever the exit dialog is cancelled, including through its buttons' cancel calls, and
 * starts the service with start_type 5.
 */
package com.bugtags.library.feedback;

import android.content.DialogInterface;

final class ConfirmDialogCancelListener implements DialogInterface.OnCancelListener {

    final IssueEditFragment fragment;

    ConfirmDialogCancelListener(final IssueEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(final DialogInterface d) {
        fragment.startSendService();
    }
}
