/*
 * A retry from the error state reruns loadClubRole, which shows the loading state and requests the
 * club info again.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.widget.RetryListener;

final class ReloadListener implements RetryListener {
	final ClubFragment owner;

	ReloadListener(ClubFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onRetry() {
		owner.loadClubRole();
	}
}
