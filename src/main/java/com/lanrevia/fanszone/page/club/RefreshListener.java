package com.lanrevia.fanszone.page.club;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lanrevia.fanszone.R;

final class RefreshListener implements OnRefreshListener2<HeaderRecyclerView> {
    final AlbumListFragment fragment;

    RefreshListener(AlbumListFragment albumListFragment) {
        this.fragment = albumListFragment;
    }

    @Override
    public final void onPullDownToRefresh() {
        AlbumListFragment.requestAlbums(this.fragment, true);
    }

    @Override
    public final void onPullUpToRefresh() {
        // The return skips the no-more-data branch once a load is started.
        if (this.fragment.hasMore) {
            AlbumListFragment.requestAlbums(this.fragment, false);
            return;
        }
        this.fragment.showToastRes(R.string.no_more_data);
        // With nothing to load, the indicator is closed after 500 ms by StopRefreshTask.
        this.fragment.pullRefreshView.postDelayed(new StopRefreshTask(this), 500);
    }
}
