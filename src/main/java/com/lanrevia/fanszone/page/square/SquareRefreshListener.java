/*
 * Handles pull gestures on the square list. Pull-down reloads the whole square. Pull-up loads more
 * feed posts while hasMore is true; otherwise it shows a toast instead.
 */
package com.lanrevia.fanszone.page.square;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.lanrevia.fanszone.R;

final class SquareRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<HeaderRecyclerView> {
    final SquareFragment fragment;

    SquareRefreshListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh() {
        fragment.loadSquareData();
    }

    @Override
    public final void onPullUpToRefresh() {
        if (fragment.hasMore) {
            fragment.loadMore();
        } else {
            // When there is nothing more to load, the toast is shown and RefreshStopTask is posted
            // 500 ms later, in place of a request.
            fragment.showToastRes(R.string.no_more_content);
            fragment.pullRefreshView.postDelayed(new RefreshStopTask(this), 500);
        }
    }
}
