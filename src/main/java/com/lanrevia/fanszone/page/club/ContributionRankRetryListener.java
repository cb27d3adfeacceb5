/*
 * Retry handler for the contribution ranking page; on retry it reloads that activity's web view.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.widget.RetryListener;

final class ContributionRankRetryListener implements RetryListener {
	final ClubMemberContributionRankActivity activity;

	ContributionRankRetryListener(ClubMemberContributionRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.webView.reload();
	}
}
