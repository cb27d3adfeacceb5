/*
 * Edit button of the tag dialog: it opens IssueEditFragment2 with the selected tag's mark under
 * "tag" and request code 200.
 */
package com.bugtags.library.feedback;

import android.content.DialogInterface;
import android.os.Bundle;

final class TagDialogConfirmListener implements DialogInterface.OnClickListener {

    final IssueEditFragment fragment;

    TagDialogConfirmListener(final IssueEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface d, final int w) {
        // Cancelling first means the cancel listener's startSendService runs before the editor
        // opens.
        d.cancel();
        Bundle tagBundle = new Bundle();
        tagBundle.putParcelable("tag", fragment.selectedTag.getMark());
        fragment.helper.startFragment(IssueEditFragment2.class, tagBundle, false, 200);
    }
}
