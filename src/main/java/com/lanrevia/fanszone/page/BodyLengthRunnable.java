package com.lanrevia.fanszone.page;

final class BodyLengthRunnable implements Runnable {
	final JsBridge bridge;

	BodyLengthRunnable(JsBridge outer) {
		bridge = outer;
	}

	@Override
	public final void run() {
		if (bridge.activity2.topBar != null) {
			bridge.activity2.topBar.clearBackground();
		}
		if (bridge.activity2.loadingDialog != null && bridge.activity2.loadingDialog.isShowing()) {
			bridge.activity2.loadingDialog.dismiss();
		}
	}
}
