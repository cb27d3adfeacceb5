/*
 * Retries the news detail page by reloading the activity's web view when the retry control fires.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.widget.RetryListener;

final class NewsDetailReloadListener implements RetryListener {

	final NewsDetailActivity activity;
	
	NewsDetailReloadListener(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRetry() {
		activity.webView.reload();
	}
}
