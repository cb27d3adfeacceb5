/*
 * Retry from the error view reloads the current page in the general web view's WebView.
 */
package com.lanrevia.fanszone.page;

import com.common.lib.widget.RetryListener;

final class ReloadListener implements RetryListener {
	final GeneralWebViewActivity activity;

	ReloadListener(GeneralWebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}

	@Override
	public final void onRetry() {
		activity.webView.reload();
	}
}
