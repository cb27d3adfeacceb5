/*
 * Runs whenever the tag dialog is cancelled, including through its buttons, and starts the service
 * with start_type 5.
 */
package com.bugtags.library.feedback;

import android.content.DialogInterface;

final class TagDialogCancelListener implements DialogInterface.OnCancelListener {

    final IssueEditFragment fragment;

    TagDialogCancelListener(final IssueEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(final DialogInterface d) {
        fragment.startSendService();
    }
}
