/*
 * Cancel button of the tag dialog, which closes it through cancel so TagDialogCancelListener still
 * runs.
 */
package com.bugtags.library.feedback;

import android.content.DialogInterface;

final class TagDialogNegativeListener implements DialogInterface.OnClickListener {

    final IssueEditFragment fragment;

    TagDialogNegativeListener(final IssueEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface d, final int w) {
        d.cancel();
    }
}
