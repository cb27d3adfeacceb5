/*
 * Remove button of the tag dialog: it deletes the selected tag from the cloud and clears the
 * selection.
 */
package com.bugtags.library.feedback;

import android.content.DialogInterface;

final class TagDialogRemoveListener implements DialogInterface.OnClickListener {

    final IssueEditFragment fragment;

    TagDialogRemoveListener(final IssueEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface d, final int w) {
        d.cancel();
        fragment.tagCloud.removeTag(fragment.selectedTag);
        // Cleared so that a later edit result with request code 200 is ignored instead of touching
        // the removed tag.
        fragment.selectedTag = null;
    }
}
