/*
 * Passes the user's choice in a JavaScript confirm dialog to the pending result: confirm makes the
 * page's confirm() return true, cancel makes it return false.
 */
package com.lanrevia.fanszone.page;

import android.webkit.JsResult;

import com.lanrevia.fanszone.widget.ConfirmListener;

final class JsConfirmCallback implements ConfirmListener {
	final WebChromeHandler owner;
	private final JsResult result;

	JsConfirmCallback(WebChromeHandler handler, JsResult result) {
		owner = handler;
		this.result = result;
	}

	@Override
	public final void onConfirm() {
		result.confirm();
	}

	@Override
	public final void onCancel() {
		result.cancel();
	}
}
