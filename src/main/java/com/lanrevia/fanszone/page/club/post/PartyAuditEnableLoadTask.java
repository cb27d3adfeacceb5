/*
 * Delayed task posted by PartyAuditUsersCallback that sets hasMore back to true, allowing the
 * audit list to page again.
 */
package com.lanrevia.fanszone.page.club.post;

final class PartyAuditEnableLoadTask implements Runnable {

	final PartyAuditUsersCallback owner;

	PartyAuditEnableLoadTask(PartyAuditUsersCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.hasMore = true;
	}
}
