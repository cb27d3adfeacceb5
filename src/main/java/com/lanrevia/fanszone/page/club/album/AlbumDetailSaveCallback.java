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
            // On success: show the server's message, mark the page dirty, refresh, then leave.
            activity.showLongToast(result.getData());
            activity.setDirty();
            activity.refreshAlbum();
            activity.onBackPressed();
        }
    }
}
