/*
 * Retry handler that reloads the post detail WebView when the user asks to retry.
 */
package com.lanrevia.fanszone.page.club.post;

import com.common.lib.widget.RetryListener;

final class PostReloadListener implements RetryListener {

	final PostDetailActivity activity;

	PostReloadListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		// 重新加载
		activity.webView.reload();
	}
}
