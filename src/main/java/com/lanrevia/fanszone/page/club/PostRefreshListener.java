package com.lanrevia.fanszone.page.club;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.n;

/**
 * Pull-down loads posts newer than the first one. Pull-up loads older posts while hasMore is set.
 */
final class PostRefreshListener implements n<HeaderRecyclerView> {
    final PostListFragment fragment;

    PostRefreshListener(PostListFragment postListFragment) {
        this.fragment = postListFragment;
    }

    @Override
    public final void a() {
        this.fragment.loadPosts(true, false);
    }

    @Override
    public final void b() {
        if (this.fragment.hasMore) {
            this.fragment.loadPosts(false, true);
            return;
        }
        // With no more posts, a toast is shown and the spinner is stopped 500 ms later.
        this.fragment.showToastRes(2131361959);
        this.fragment.refreshView.postDelayed(new StopPostRefreshRunnable(this), 500L);
    }
}
