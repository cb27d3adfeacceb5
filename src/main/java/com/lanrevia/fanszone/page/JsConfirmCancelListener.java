/*
 * Cancels the pending JavaScript confirm result when its dialog is cancelled, for example with the
 * back key, so the page's confirm() returns false.
 */
package com.lanrevia.fanszone.page;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmCancelListener implements DialogInterface.OnCancelListener {
	final WebChromeHandler owner;
	private final JsResult result;

	JsConfirmCancelListener(WebChromeHandler handler, JsResult result) {
		this.owner = handler;
		this.result = result;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}
