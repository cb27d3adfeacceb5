/*
 * Handles the verification-code request. On success it starts the resend countdown on the
 * send-code view and stores the returned user on the register screen for the later steps.
 */
package com.lanrevia.fanszone.page.mine.login;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.SmsCodeCountdown;

/**
 * 获取验证码接口回调
 */
final class RegisterUserCallback extends ResultCallback<LoginUser>
{
	final RegisterActivity activity;

	RegisterUserCallback(RegisterActivity activity)
	{
		this.activity = activity;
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
			// The screen has one countdown, created on the first success and restarted on each
			// later one.
			if (activity.countDown == null)
			{
				activity.countDown = new SmsCodeCountdown(activity.mSendcodeView);
			}
			
			activity.countDown.start();
			activity.user = result.getData();
		}
	}
}
