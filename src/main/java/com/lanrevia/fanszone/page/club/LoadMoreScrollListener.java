package com.lanrevia.fanszone.page.club;

import com.lanrevia.fanszone.FZApplication;

final class LoadMoreScrollListener extends com.common.lib.widget.LoadMoreScrollListener {
	final ClubPostListFragment fragment;

	LoadMoreScrollListener(ClubPostListFragment fragment) {
		// 2 is passed to the load-more base as its only argument.
		super(2);
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		// Skips auto loading with no connection, so a failed request doesn't clear hasMore.
		if (fragment.hasMore && FZApplication.getInstance().getReceiver().isConnected())
			fragment.loadPosts(false, true);
	}
}
