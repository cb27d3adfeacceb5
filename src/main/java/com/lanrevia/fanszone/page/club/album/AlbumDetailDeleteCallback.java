/*
 * Handles the server reply to deleting a set of pictures, removing the same list given at
 * construction once the server reports success.
 */
package com.lanrevia.fanszone.page.club.album;

import java.util.ArrayList;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;

final class AlbumDetailDeleteCallback extends ResultCallback<String>
{
    final AlbumDetailActivity activity;
    private final ArrayList items;

    AlbumDetailDeleteCallback(AlbumDetailActivity activity, ArrayList items)
    {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onResult(Result<String> result)
    {
        activity.progressDialog.dismiss();
        if(!result.isFailed())
        {
            // On success the activity is marked dirty before the pictures leave the grid; on
            // failure only the progress dialog is closed.
            activity.dirty = true;
            activity.removePictures(items);
        }
    }
}
