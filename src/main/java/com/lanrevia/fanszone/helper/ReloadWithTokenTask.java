/*
 * Posted by reloadIfLoggedIn to the UI thread. It reloads the WebView's original URL and sends the
 * logged-in user's token as a "token" request header.
 */
package com.lanrevia.fanszone.helper;

import com.lanrevia.fanszone.FZApplication;

import java.util.HashMap;
import java.util.Map;

final class ReloadWithTokenTask implements Runnable {
    final JsBridge bridge;

    ReloadWithTokenTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        Map<String, String> header = new HashMap<>();
        header.put("token", FZApplication.getInstance().getLoginUser().getToken());
        // getOriginalUrl is the URL first requested for the current page, before redirects, so the
        // reload starts from that entry point.
        bridge.webView.loadUrl(bridge.webView.getOriginalUrl(), header);
    }
}
