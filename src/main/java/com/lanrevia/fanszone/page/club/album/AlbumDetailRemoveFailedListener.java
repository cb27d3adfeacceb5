/*
 * Answers the dialog about pictures that have not finished uploading: confirming drops them from
 * the activity's list, then leaves the screen with the result.
 */
package com.lanrevia.fanszone.page.club.album;

import com.common.lib.upload.TaskState;
import com.lanrevia.fanszone.bean.AlbumPicture;
import com.lanrevia.fanszone.widget.ConfirmListener;

final class AlbumDetailRemoveFailedListener implements ConfirmListener
{
    final AlbumDetailActivity activity;

    AlbumDetailRemoveFailedListener(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onConfirm()
    {
        // Walks backward so that removing an entry does not shift the indexes still to visit.
        for(int i = activity.pictures.size() - 1; i >= 0; i--)
        {
            AlbumPicture picture = (AlbumPicture)activity.pictures.get(i);
            // Pictures with no upload task are kept, and only those whose task has not reached
            // SUCCEEDED are removed.
            if(picture.getUpload() != null && picture.getUpload().getState() != TaskState.SUCCEEDED)
            {
                activity.pictures.remove(i);
            }
        }
        activity.finishWithResult();
        activity.finish();
    }

    @Override
    public final void onCancel() {}
}
