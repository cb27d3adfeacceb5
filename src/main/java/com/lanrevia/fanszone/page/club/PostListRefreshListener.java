package com.lanrevia.fanszone.page.club;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.n;
import com.lanrevia.fanszone.R;

final class PostListRefreshListener implements n<HeaderRecyclerView> {
	final ClubPostListFragment fragment;

	PostListRefreshListener(ClubPostListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
		// Pull-down: fetch posts newer than the first one shown.
		fragment.loadPosts(true, false);
	}

	@Override
	public void b() {
		if (fragment.hasMore)
			fragment.loadPosts(false, true);
		else {
			fragment.showToastRes(R.string.club_posts_all_loaded);
			fragment.refreshLayout.postDelayed(new RefreshCompleteTask(this), 500);
		}
	}
}
