/*
 * Retries fetching the user's clubs by calling MyClubsActivity.loadClubs when the page's retry
 * control fires.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.widget.RetryListener;

final class MyClubsReloadListener implements RetryListener {

	final MyClubsActivity activity;
	
	MyClubsReloadListener(MyClubsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRetry() {
		activity.loadClubs();
	}
}
