/*
 * Handles pulls on AlbumUploadActivity's grid. A pull from the end loads the next page only when
 * canLoadMore allows, and then the indicator is scheduled to close.
 */
package com.lanrevia.fanszone.page.club.album;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

final class RefreshListener
        implements OnRefreshListener2<HeaderRecyclerView> {
    final AlbumUploadActivity activity;

    RefreshListener(AlbumUploadActivity albumUploadActivity) {
        this.activity = albumUploadActivity;
    }

    @Override
    public final void onPullDownToRefresh() {
    }

    @Override
    public final void onPullUpToRefresh() {
        if (this.activity.canLoadMore) {
            activity.loadPictures();
        }
        // The refresh indicator is cleared after 500 ms, whether a page was loaded or not.
        activity.refreshLayout.postDelayed(new RefreshCompleteTask(this), 500L);
    }
}
