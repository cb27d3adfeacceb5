package com.lanrevia.fanszone.page.club.album;

import com.common.lib.widget.LoadMoreListener;
import com.lanrevia.fanszone.FZApplication;

final class AlbumDetailAutoRefresher extends LoadMoreListener
{
    final AlbumDetailActivity activity;

    AlbumDetailAutoRefresher(AlbumDetailActivity activity)
    {
        // Passes 6 to LoadMoreListener.
        super(6);
        this.activity = activity;
    }

    @Override
    public final void onLoadMore()
    {
        // Loads only when initialized and the application receiver reports available.
        if(activity.initialized && FZApplication.getInstance().getReceiver().isAvailable())
        {
            activity.loadNextPage();
        }
    }
}
