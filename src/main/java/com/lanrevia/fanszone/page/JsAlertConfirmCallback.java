/*
 * Confirms the pending JavaScript alert result when the user accepts the alert dialog, releasing
 * the page's blocked alert call.
 */
package com.lanrevia.fanszone.page;

import android.webkit.JsResult;

import com.lanrevia.fanszone.widget.DialogConfirmListener;

final class JsAlertConfirmCallback implements DialogConfirmListener {
	final WebChromeHandler owner;
	private final JsResult result;

	JsAlertConfirmCallback(WebChromeHandler handler, JsResult result) {
		this.owner = handler;
		this.result = result;
	}

	@Override
	public final void onConfirm() {
		result.confirm();
	}
}
