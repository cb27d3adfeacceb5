/*
 * Retry handler for the club info page: when the retry action fires, it reloads the activity's web
 * view.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.widget.RetryListener;

final class ClubInfoRetryListener implements RetryListener {
	final ClubInfoActivity activity;

	ClubInfoRetryListener(ClubInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.webView.reload();
	}
}
