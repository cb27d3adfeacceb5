/*
 * Handles the change-password result. On error it shows the server message and stays open. On
 * success it shows a success toast and closes the screen.
 */
package com.lanrevia.fanszone.page.mine.login;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.R;

/**
 * 修改密码接口回调
 */
final class ModifyPasswordCallback extends ResultCallback<String>
{
	final ModifyPasswordActivity activity;

	ModifyPasswordCallback(ModifyPasswordActivity activity)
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
			activity.showLongToast(R.string.submit_succeed);
			activity.finish();
		}
	}
}
