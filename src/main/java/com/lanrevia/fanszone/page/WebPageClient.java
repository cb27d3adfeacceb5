/*
 * Drives the page's loading dialog and status view from the page start, finish and error
 * callbacks. On load timeout it injects JavaScript that asks the page to report its body length
 * back through the JS bridge.
 */
package com.lanrevia.fanszone.page;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.lib.util.TimeoutListener;

final class WebPageClient extends WebViewClient implements TimeoutListener {
	final BaseWebViewActivity activity;

	WebPageClient(BaseWebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}

	WebPageClient(BaseWebViewActivity webViewActivity, byte b) {
		this(webViewActivity);
	}

	@Override
	public final void onTimeout() {
		if (!activity.activity.isFinishing()) {
			// The script calls Android.reportBodyLength only if that interface exists and swallows
			// any script error, so a page without the bridge is left unaffected.
			activity.webView.loadUrl("javascript:try{if (window.Android&&Android.reportBodyLength) Android.reportBodyLength(document.body?document.body.innerHTML.length:document.documentElement.innerHTML.length);}catch(e){}");
		}
	}

	@Override
	public final void onPageFinished(WebView webview, String url) {
		// Callbacks that arrive after the activity begins finishing change no views.
		if (!activity.activity.isFinishing()) {
			if (activity.statusView != null) {
				activity.statusView.showContent();
			}
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
	}

	@Override
	public final void onPageStarted(WebView webview, String url, Bitmap favicon) {
		if (!activity.activity.isFinishing()) {
			// Page start shows the content area and raises the loading dialog; finish or error
			// dismisses it.
			if (activity.statusView != null) {
				activity.statusView.showContent();
			}
			if (activity.loadingDialog != null) {
				activity.loadingDialog.show();
			}
		}
	}

	@Override
	public final void onReceivedError(WebView webview, int code, String msg, String url) {
		if (!activity.activity.isFinishing()) {
			if (activity.statusView != null) {
				// The WebView's error message is shown in the status view in place of the content.
				activity.statusView.showError(msg);
			}
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
	}
}
