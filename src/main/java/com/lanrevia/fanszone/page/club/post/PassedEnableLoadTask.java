/*
 * Delayed task from PassedUsersCallback that sets the passed-users activity's hasMore back to
 * true.
 */
package com.lanrevia.fanszone.page.club.post;

final class PassedEnableLoadTask implements Runnable {

	final PassedUsersCallback owner;

	PassedEnableLoadTask(PassedUsersCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.hasMore = true;
	}
}
