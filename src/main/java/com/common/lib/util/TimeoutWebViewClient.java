/*
 * Holds the state shared by TimeoutPageClient, PageTimeoutTask and TimeoutHandler: the current
 * URL, start and error times and the running Timer.
 */
package com.common.lib.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

/**
 * 带有超时事件的WebViewClient，一般作为WebView的背景对象
 */
public final class TimeoutWebViewClient extends ChainedWebViewClient {
	protected boolean errorOccurred = false;
	protected Timer timer;
	protected WebView webView;
	protected String currentUrl;
	protected long pageStartTime = 0;
	protected long errorTime = 0;

	public TimeoutWebViewClient(WebView webView, WebViewClient client) {
		this.webView = webView;
		primaryClient = new TimeoutPageClient(this);
		addClient(client);
	}

	/**
	 * Built by a field initializer on the constructing thread, so timer messages are handled on
	 * that thread's looper.
	 */
	@SuppressLint("HandlerLeak")
	protected Handler timeoutHandler = new TimeoutHandler(this);

	/**
	 * Synchronized because both the Timer thread and the handler's thread call it.
	 */
	public final synchronized void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	public final boolean isTimerRunning() {
		return timer != null;
	}
}
