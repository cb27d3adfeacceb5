/*
 * Delayed task from SignUsersCallback that sets the sign-up activity's hasMore back to true.
 */
package com.lanrevia.fanszone.page.club.post;

final class SignEnableLoadTask implements Runnable {

	final SignUsersCallback owner;

	SignEnableLoadTask(SignUsersCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.hasMore = true;
	}
}
