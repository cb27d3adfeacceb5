/*
 * Handles each page of album pictures from the server. It always clears the loading flag, closes
 * the dialog and ends the pull refresh, then on success stores the page cursor and appends the
 * pictures.
 */
package com.lanrevia.fanszone.page.club.album;

import java.util.ArrayList;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.AlbumPicture;
import com.lanrevia.fanszone.bean.AlbumPicture.PictureList;

final class AlbumDetailLoadCallback extends ResultCallback<PictureList>
{
    final AlbumDetailActivity activity;

    AlbumDetailLoadCallback(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result<PictureList> result)
    {
        activity.loading = false;
        activity.progressDialog.dismiss();
        activity.refreshLayout.onRefreshComplete();
        if(!result.isFailed())
        {
            PictureList list = result.getData();
            if(list != null)
            {
                // The cursor is stored before the empty check, so it moves on even when a page has
                // no pictures.
                activity.cursor = list.getEndId();
                ArrayList<AlbumPicture> pictures = list.getPicList();
                if(pictures != null && !pictures.isEmpty())
                {
                    activity.appendPictures(pictures);
                    // initialized is cleared on each non-empty page and set true again only after
                    // a page of 20 or more, 300 ms later by AlbumDetailLoadDelayRunnable; a
                    // shorter page leaves it false, so the refresh listener reports no more.
                    activity.initialized = false;
                    if(pictures.size() >= 20)
                    {
                        activity.recyclerView.postDelayed(new AlbumDetailLoadDelayRunnable(this), 300);
                    }
                }
                else{
                    activity.initialized = false;
                }
            }
        }
    }
}
