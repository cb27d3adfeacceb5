/*
 * Handles the password-reset result. On error it shows the server message. On success it shows the
 * message string the server returned and opens the login screen, leaving this screen open.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.content.Intent;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;

/**
 * 重置密码接口回调
 */
final class ResetPasswordCallback extends ResultCallback<String>
{
	final ResetPasswordActivity activity;

	ResetPasswordCallback(ResetPasswordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResult(Result<String> result)
	{
		if (result.hasError())
		{
			activity.showLongToast(result.getErrorMessage());
		}
		else
		{
			activity.showLongToast(result.getData());
			Intent it = LoginActivity.createIntent(activity, true);
			activity.startActivity(it);
		}
	}
}
