/*
 * Handles the server reply to saving an album. On success it stores the returned id on a new
 * album, shows a success toast and finishes with the album as the result; on failure it only
 * closes the progress dialog.
 */
package com.lanrevia.fanszone.page.club.album;

import android.app.Activity;
import android.content.Intent;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.common.lib.util.DateFormatter;
import com.lanrevia.fanszone.R;

final class AddAlbumSaveCallback extends ResultCallback<Integer>
{
    final AddAlbumActivity activity;

    AddAlbumSaveCallback(AddAlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result<Integer> result)
    {
        activity.progressDialog.dismiss();
        if(!result.isFailed())
        {
            int id = result.getData();
            // An id of 0 marks an album not yet saved, so only a new album takes the returned id
            // and today's date, and an edited album keeps its own.
            if(activity.album.getAlbumId() == 0)
            {
                activity.album.setAlbumId(id);
                activity.album.setTime(DateFormatter.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
            }
            activity.showLongToast(R.string.save_succeed);
            Intent intent = new Intent();
            intent.putExtra("param_album", activity.album);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
