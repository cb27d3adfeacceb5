package com.lanrevia.fanszone.page.square;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;

final class HotTrendsRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<HeaderRecyclerView> {
    final HotTrendsActivity activity;

    HotTrendsRefreshListener(HotTrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh() {
        // Pull-down reloads the first page (page 0 is left out of the request) and resets the
        // page counter, so the next pull-up asks for page 2.
        activity.page = 1;
        activity.dataRequest.loadHotFeed(0, activity.pageSize, "download", new HotTrendsRefreshCallback(this));
    }

    @Override
    public final void onPullUpToRefresh() {
        // The page counter is advanced once the next page has come, so a failed load asks for the
        // same page next time.
        activity.dataRequest.loadHotFeed(activity.page + 1, activity.pageSize, "upload", new HotTrendsLoadMoreCallback(this));
    }
}
