/*
 * Shared base for WebView screens. Subclasses create webView before the window attaches.
 * onAttachedToWindow then enables JavaScript, installs the client from createWebViewClient and a
 * chrome handler, and exposes a bridge to pages as "Android". Pages should be loaded through
 * loadUrl only after that setup. onBackPressed relies on the bridge, and onDestroy tears down the
 * timeout timer and the loading dialog.
 */
package com.lanrevia.fanszone.page;

import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.lib.util.TimeoutWebViewClient;
import com.common.lib.widget.StatusView;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.api.ServerEnvironment;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWebViewActivity extends BaseActivity {
	protected BaseWebViewActivity activity = this;
	public WebView webView;
	protected WebViewClient webViewClient;
	protected WebChromeClient webChromeClient;
	protected com.common.lib.util.JsBridge jsBridge;
	protected StatusView statusView;
	protected Dialog loadingDialog;

	/**
	 * A value without "://" is treated as a path, so "/news" becomes the API host plus "/news".
	 * Either way, URLs on the API host get a "token" header when the login token is valid; other
	 * URLs load with no extra headers.
	 */
	protected final void loadUrl(String pathOrUrl) {
		String url;
		boolean apiUrl;
		if (pathOrUrl.indexOf("://") < 0) {
			url = ServerEnvironment.getApiHost() + pathOrUrl;
			apiUrl = true;
		} else {
			url = pathOrUrl;
			apiUrl = isApiHostUrl(url);
		}
		if (apiUrl && ((FZApplication) getApplication()).isTokenValid()) {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("token", FZApplication.getInstance().getLoginUser().getToken());
			webView.loadUrl(url, headers);
		} else {
			webView.loadUrl(url);
		}
	}

	private static boolean isApiHostUrl(String url) {
		String apiHost = Uri.parse(ServerEnvironment.getApiHost()).getHost();
		String host = Uri.parse(url).getHost();
		// Hosts are compared case-insensitively; if the API host setting has no parsable host, no
		// URL matches.
		return apiHost != null && apiHost.equalsIgnoreCase(host);
	}

	protected WebViewClient createWebViewClient() {
		return new TimeoutWebViewClient(webView, new WebPageClient(this));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

		webViewClient = createWebViewClient();
		webView.setWebViewClient(webViewClient);
		webChromeClient = new WebChromeHandler(this);
		webView.setWebChromeClient(webChromeClient);
		jsBridge = new JsBridge(this, this, webView);
		webView.addJavascriptInterface(jsBridge, "Android");
	}

	@Override
	public void onBackPressed() {
		// The bridge gets the first chance at the key, so page content can consume a back press
		// before the activity closes.
		if (jsBridge.handleBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (webViewClient != null && webViewClient instanceof TimeoutWebViewClient) {
			((TimeoutWebViewClient) webViewClient).cancelTimer();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}
}
