/*
 * Asks the detail activity for the next page of pictures when the scroll listener base reports
 * that more should be loaded.
 */
package com.lanrevia.fanszone.page.club.album;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class AlbumDetailAutoRefresher extends LoadMoreScrollListener
{
    final AlbumDetailActivity activity;

    AlbumDetailAutoRefresher(AlbumDetailActivity activity)
    {
        // Passes 6 to LoadMoreScrollListener.
        super(6);
        this.activity = activity;
    }

    @Override
    public final void onLoadMore()
    {
        // Loads only while initialized is true and the app's receiver reports it is available; a
        // short page leaves initialized false, so scrolling stops asking.
        if(activity.initialized && FZApplication.getInstance().getReceiver().isAvailable())
        {
            activity.loadNextPage();
        }
    }
}
