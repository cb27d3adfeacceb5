/*
 * Negative button of the exit dialog; cancelling instead of dismissing routes through
 * ConfirmDialogCancelListener.
 */
package com.bugtags.library.feedback;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {

    final IssueEditFragment fragment;

    ExitCancelListener(final IssueEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface d, final int w) {
        d.cancel();
    }
}
