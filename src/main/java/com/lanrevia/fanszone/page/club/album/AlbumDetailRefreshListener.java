/*
 * Handles pull gestures on the album grid: pulling down does nothing, and pulling up loads the
 * next page only while more pages are expected.
 */
package com.lanrevia.fanszone.page.club.album;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lanrevia.fanszone.R;

final class AlbumDetailRefreshListener implements OnRefreshListener2<HeaderRecyclerView>
{
    final AlbumDetailActivity activity;

    AlbumDetailRefreshListener(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh() {}

    @Override
    public final void onPullUpToRefresh()
    {
        if(activity.initialized)
        {
            activity.loadNextPage();

        }else{
            activity.showLongToast(R.string.pull_to_refresh_no_more_label);
            activity.refreshLayout.postDelayed(new AlbumDetailRefreshRunnable(this), 500);
        }
    }
}
