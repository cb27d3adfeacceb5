/*
 * Delayed task that ends the post list's pull-to-refresh animation when no request will do so.
 */
package com.lanrevia.fanszone.page.club;

final class RefreshCompleteTask implements Runnable {
	final PostListRefreshListener listener;

	RefreshCompleteTask(PostListRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.refreshLayout.onRefreshComplete();
	}
}
