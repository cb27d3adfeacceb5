/*
 * Delayed task that sets the post list's hasMore back to true, which allows load-more again.
 */
package com.lanrevia.fanszone.page.club;

final class EnableLoadMoreTask implements Runnable {
	final ClubPostListFragment fragment;

	EnableLoadMoreTask(ClubPostListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.hasMore = true;
	}
}
