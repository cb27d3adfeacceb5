/*
 * Runnable posted by SignRefreshListener that ends the pull-to-refresh animation on the sign-up
 * activity.
 */
package com.lanrevia.fanszone.page.club.post;

final class SignStopRefreshTask implements Runnable {

	final SignRefreshListener owner;

	SignStopRefreshTask(SignRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.refreshLayout.onRefreshComplete();
	}
}
