/*
 * Pull-down restarts news at page 1 with cursor 0, and the page-1 response replaces the list.
 * Pull-up loads the next page while more remain; otherwise it toasts and ends the refresh
 * animation after 500 ms.
 */
package com.lanrevia.fanszone.page.club;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lanrevia.fanszone.R;

final class NewsRefreshListener implements OnRefreshListener2<HeaderRecyclerView> {
    final ClubNewsFragment fragment;

    NewsRefreshListener(ClubNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh() {
        this.fragment.page = 1;
        this.fragment.lastId = 0L;
        this.fragment.loadNews();
    }

    @Override
    public final void onPullUpToRefresh() {
        if (this.fragment.hasMore) {
            this.fragment.loadNews();
            return;
        }
        this.fragment.showToastRes(R.string.no_more_data);
        this.fragment.refreshView.postDelayed(new StopNewsRefreshRunnable(this), 500L);
    }
}
