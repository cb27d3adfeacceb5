/*
 * Replaces the WebView's own JavaScript alert and confirm boxes with the app's dialogs. Each
 * dialog's buttons and its cancel are tied to the pending JsResult, so the page's call gets an
 * answer.
 */
package com.lanrevia.fanszone.page;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanrevia.fanszone.widget.AreaPickerDialog;
import com.lanrevia.fanszone.widget.ConfirmDialog;

final class WebChromeHandler extends WebChromeClient {
	final BaseWebViewActivity activity;

	WebChromeHandler(BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
			return super.onConsoleMessage(consoleMessage);
		}
		return super.onConsoleMessage(consoleMessage);
	}

	@Override
	public final boolean onJsAlert(WebView web, String url, String message, JsResult result) {
		// Returning false while the activity finishes lets the WebView handle the alert itself,
		// and no dialog is shown on a closing window.
		if (activity.activity.isFinishing()) {
			return false;
		}
		// The confirm callback and the cancel listener each complete the same result.
		final AreaPickerDialog dialog = new AreaPickerDialog(activity.activity);
		dialog.setCallback(new JsAlertConfirmCallback(this, result)).setMessageText(message).show();
		dialog.setOnCancelListener(new JsAlertCancelListener(this, result));
		// Returning true tells the WebView that the dialog listeners will complete the result.
		return true;
	}

	@Override
	public final boolean onJsConfirm(WebView web, String url, String message, JsResult result) {
		if (activity.activity.isFinishing()) {
			return false;
		}
		final ConfirmDialog dialog = new ConfirmDialog(activity.activity);
		dialog.setListener(new JsConfirmCallback(this, result)).setMessage(message).show();
		dialog.setOnCancelListener(new JsConfirmCancelListener(this, result));
		return true;
	}
}
