/*
 * Posted to the UI thread by JsBridge.NativeBackAndReload: unless the activity is finishing, it
 * goes back and then reloads the bridge's WebView.
 */
package com.lanrevia.fanszone.helper;

final class BackAndReloadTask implements Runnable {
    final JsBridge bridge;

    BackAndReloadTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        if (!bridge.activity.isFinishing()) {
            bridge.activity.onBackPressed();
            bridge.webView.reload();
        }
    }
}
