/*
 * Handles the third-party login result started by submitUserInfo, and always dismisses the dialog
 * first. An ApiException with code 402 shows a toast. When the context is LoginActivity, it also
 * opens FillNickActivity with the submitted user and closes the login screen. Other failures are
 * silent. On success it calls onUserChanged and then sends another event_fill_user_info broadcast,
 * so that event goes out twice.
 */
package com.lanrevia.fanszone;

import android.content.Context;
import android.content.Intent;

import com.common.lib.net.RequestError;
import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.api.ApiException;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.page.mine.login.FillNickActivity;
import com.lanrevia.fanszone.page.mine.login.LoginActivity;
import com.lanrevia.fanszone.widget.CustomToast;
import com.lanrevia.fanszone.widget.LoadingDialog;

final class LoginResultCallback extends ResultCallback<LoginUser> {
	private final Context context;
	private final LoadingDialog dialog;
	final FZApplication owner;
	/**
	 * The user as submitted, passed on to the nickname screen when the code is 402.
	 */
	private final LoginUser user;

	LoginResultCallback(FZApplication application, LoadingDialog loadingdialog, Context context1, LoginUser loginuser) {
		super();
		owner = application;
		dialog = loadingdialog;
		context = context1;
		user = loginuser;
	}

	@Override
	public final void onComplete(Result<LoginUser> result) {
		dialog.dismiss();
		if (result.isFailed()) {
			if (result.hasError()) {
				RequestError error = (RequestError) result.getError();
				if ((error instanceof ApiException) && ((ApiException) error).getCode() == 402) {
					(new CustomToast(context)).showLong();
					if (context instanceof LoginActivity) {
						context.startActivity(FillNickActivity.createIntent(context, user));
						((LoginActivity) context).finish();
					}
				}
			}
		} else {
			owner.onUserChanged(context, result.getData());
			context.sendBroadcast(new Intent("event_fill_user_info"));
		}
	}
}
