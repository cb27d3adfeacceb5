/*
 * Exposes a JavaScript callback that lets a loaded page report its body length; a long enough body
 * stops the load timeout and reveals the content on the UI thread.
 */
package com.lanrevia.fanszone.page;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.common.lib.util.TimeoutWebViewClient;

final class JsBridge extends com.lanrevia.fanszone.helper.JsBridge {
	final BaseWebViewActivity activity2;

	JsBridge(final BaseWebViewActivity activity2, final Activity paramActivity, final WebView paramWebView) {
		super(paramActivity, paramWebView);
		this.activity2 = activity2;
	}

	@JavascriptInterface
	public final void reportBodyLength(final int length) {
		// Bodies of 256 characters or fewer are ignored, so the timer keeps running.
		if (length > 256 && activity2.webViewClient instanceof TimeoutWebViewClient) {
			final TimeoutWebViewClient timeoutClient = (TimeoutWebViewClient) activity2.webViewClient;
			if (timeoutClient.isTimerRunning()) {
				timeoutClient.cancelTimer();
				// JavaScript interface calls arrive off the UI thread, so the view update is
				// posted.
				activity2.runOnUiThread(new BodyLengthRunnable(this));
			}
		}
	}
}
