/*
 * Retries the league data page by reloading the activity's web view when the retry control fires.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.widget.RetryListener;

final class LeagueReloadListener implements RetryListener {

	final LeagueDataActivity activity;
	
	LeagueReloadListener(LeagueDataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRetry() {
		activity.webView.reload();
	}
}
