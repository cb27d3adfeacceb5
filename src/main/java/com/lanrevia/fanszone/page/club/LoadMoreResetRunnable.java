/*
 * Sets the join-club activity's hasMore flag back to true when run, which reopens load-more.
 */
package com.lanrevia.fanszone.page.club;

final class LoadMoreResetRunnable implements Runnable {

	final ClubListCallback owner;
	
	LoadMoreResetRunnable(ClubListCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.activity.hasMore = true;
	}
}
