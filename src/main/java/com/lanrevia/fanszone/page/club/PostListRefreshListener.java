/*
 * Pull-to-refresh handler for the post list: pulling down loads newer posts, and pulling up loads
 * older ones while hasMore holds.
 */
package com.lanrevia.fanszone.page.club;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lanrevia.fanszone.R;

final class PostListRefreshListener implements OnRefreshListener2<HeaderRecyclerView> {
	final ClubPostListFragment fragment;

	PostListRefreshListener(ClubPostListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh() {
		fragment.loadPosts(true, false);
	}

	@Override
	public void onPullUpToRefresh() {
		if (fragment.hasMore)
			fragment.loadPosts(false, true);
		else {
			// No request is made here, so a task stops the spinner 500 ms later.
			fragment.showToastRes(R.string.club_posts_all_loaded);
			fragment.refreshLayout.postDelayed(new RefreshCompleteTask(this), 500);
		}
	}
}
