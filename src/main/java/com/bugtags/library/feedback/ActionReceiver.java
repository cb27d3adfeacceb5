/*
 * Receives the confirm and cancel broadcasts registered by IssueEditFragment and acts on that
 * fragment's state. On confirm, it turns the tags in the cloud into an IssueMark list, stores it
 * on the fragment and attaches it to the draft image. It then submits at once if the issue has
 * already arrived, or shows the loading dialog and leaves the submit to onResult. Cancel opens the
 * exit dialog.
 */
package com.bugtags.library.feedback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;

import com.bugtags.library.core.Tracking;
import com.bugtags.library.issue.IssueMark;
import com.bugtags.library.ui.tag.TagView;
import com.bugtags.library.util.Logger;
import com.lanrevia.fanszone.R;

import java.util.ArrayList;
import java.util.List;

final class ActionReceiver extends BroadcastReceiver {

    final IssueEditFragment owner;

    ActionReceiver(final IssueEditFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String action;
        if (intent != null) {
            action = intent.getAction();
            // A null intent or any other action is ignored.
            if (Tracking.getConfirmAction().equals(action)) {
                List tags = owner.tagCloud.getTags();
                // Confirming with no tags only shows a toast, and tagList stays null, so onResult
                // keeps waiting.
                if (tags.size() <= 0) {
                    owner.helper.showToast(R.string.btg_no_tags);
                    return;
                }
                else {
                    ArrayList tagList = new ArrayList();
                    for (TagView tag : (List<TagView>)tags) {
                        Point centerPointer = tag.getCenter();
                        IssueMark newTag = tag.getMark();
                        // Each mark takes its tag's on-screen centre as pixel coordinates; a tag
                        // centred at (120, 340) gets pixelX 120 and pixelY 340.
                        newTag.setPixelX(centerPointer.x).setPixelY(centerPointer.y);
                        Logger.debug(owner, " tag: " + newTag);
                        tagList.add(newTag);
                    }
                    owner.tagList = tagList;
                    if (owner.issueDraft != null) {
                        owner.issueDraft.setTags(owner.tagList);
                    }

                    // A non-null issue means onResult already ran, so nothing else would trigger
                    // the submit.
                    if (owner.issue != null) {
                        owner.submitIssue();
                    }
                    else {
                        owner.showLoadingDialog();
                    }
                }
            }
            else if(Tracking.getCancelAction().equals(action)) {
                owner.showExitDialog();
            }
        }
    }
}
