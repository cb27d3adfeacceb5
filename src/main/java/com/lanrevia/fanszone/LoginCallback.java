/*
 * Handles the result of FZApplication.login. It always dismisses the loading dialog first. On
 * failure it shows the error message as a toast when there is one. On success it passes the
 * returned user to onUserChanged.
 */
package com.lanrevia.fanszone;

import android.content.Context;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.common.lib.util.ToastUtils;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.widget.LoadingDialog;

final class LoginCallback extends ResultCallback<LoginUser> {
	private final Context context;
	private final LoadingDialog dialog;
	final FZApplication owner;

	LoginCallback(FZApplication application, LoadingDialog loadingdialog, Context context1) {
		super();
		owner = application;
		dialog = loadingdialog;
		context = context1;
	}

	@Override
	public final void onComplete(Result<LoginUser> result) {
		dialog.dismiss();
		if (result.isFailed()) {
			// A failed result with no error attached shows nothing.
			if (result.hasError()) ToastUtils.showToast(context, result.getErrorMessage());
		} else {
			owner.onUserChanged(context, result.getData());
		}
	}
}
