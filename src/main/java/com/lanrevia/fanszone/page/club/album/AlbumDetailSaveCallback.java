package com.lanrevia.fanszone.page.club.album;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;

final class AlbumDetailSaveCallback extends ResultCallback<String>
{
    final AlbumDetailActivity activity;

    AlbumDetailSaveCallback(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result<String> result)
    {
        // The dialog closes whatever the outcome.
        activity.progressDialog.dismiss();
        if(!result.isFailed())
        {
            // On success: show the server's message, then leave with a null album, which the list
            // takes as deleted.
            activity.showLongToast(result.getData());
            activity.dirty = true;
            activity.album = null;
            activity.onBackPressed();
        }
    }
}
