/*
 * Pull-down loads posts keyed on the first shown post. Pull-up loads posts keyed on the last shown
 * post while more remain; otherwise it toasts and ends the refresh animation after 500 ms.
 */
package com.lanrevia.fanszone.page.club;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lanrevia.fanszone.R;

final class PostRefreshListener implements OnRefreshListener2<HeaderRecyclerView> {
    final PostListFragment fragment;

    PostRefreshListener(PostListFragment postListFragment) {
        this.fragment = postListFragment;
    }

    @Override
    public final void onPullDownToRefresh() {
        this.fragment.loadPosts(true, false);
    }

    @Override
    public final void onPullUpToRefresh() {
        if (this.fragment.hasMore) {
            this.fragment.loadPosts(false, true);
            return;
        }
        this.fragment.showToastRes(R.string.no_more_data);
        this.fragment.refreshView.postDelayed(new StopPostRefreshRunnable(this), 500L);
    }
}
