/*
 * Handles the registration nickname step. On success it merges the returned user into the register
 * screen's user, keeps the typed password on it, and opens the fill-nick screen with that user.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.content.Intent;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.LoginUser;

/**
 * 注册填写昵称接口回调
 */
final class RegisterNickCallback extends ResultCallback<LoginUser>
{
	private final String password;
	final RegisterActivity activity;

	RegisterNickCallback(RegisterActivity activity, String password)
	{
		this.activity = activity;
		this.password = password;
	}

	@Override
	public final void onResult(Result<LoginUser> result)
	{
		if (result.hasError())
		{
			activity.showLongToast(result.getErrorMessage());
		}
		else
		{
			// activity.user must already be non-null here; RegisterUserCallback sets it after a
			// successful code request.
			activity.user.update(result.getData());
			activity.user.setPassword(password);
			Intent it = FillNickActivity.createIntent(activity, activity.user);
			activity.startActivity(it);
		}
	}
}
