/*
 * Runnable posted by PartyAuditRefreshListener that ends the pull-to-refresh animation on the
 * audit activity.
 */
package com.lanrevia.fanszone.page.club.post;

final class PartyAuditStopRefreshTask implements Runnable {

	final PartyAuditRefreshListener owner;

	PartyAuditStopRefreshTask(PartyAuditRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.refreshLayout.onRefreshComplete();
	}
}
