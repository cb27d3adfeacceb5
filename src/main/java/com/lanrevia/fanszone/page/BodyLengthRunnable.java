/*
 * Runs on the UI thread once the bridge reports a long page body, showing the web content and
 * closing the loading dialog if it is still visible.
 */
package com.lanrevia.fanszone.page;

final class BodyLengthRunnable implements Runnable {
	final JsBridge bridge;

	BodyLengthRunnable(JsBridge outer) {
		bridge = outer;
	}

	@Override
	public final void run() {
		if (bridge.activity2.statusView != null) {
			bridge.activity2.statusView.showContent();
		}
		if (bridge.activity2.loadingDialog != null && bridge.activity2.loadingDialog.isShowing()) {
			bridge.activity2.loadingDialog.dismiss();
		}
	}
}
