/*
 * Handles the email update result. On success it writes the new email into the edit screen's user,
 * shows a success toast, sets RESULT_OK so the calling screen refills its rows, and closes. On
 * error it only shows the server message.
 */
package com.lanrevia.fanszone.page.mine.manage;

import android.app.Activity;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.R;

/**
 * 邮箱接口回调
 */
final class EmailCallback extends ResultCallback<String>
{
	final ModifyMyInfoActivity activity;
	private final String email;

	EmailCallback(ModifyMyInfoActivity activity, String email)
	{
		this.activity = activity;
		this.email = email;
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
			activity.user.setEmail(email);
			activity.showLongToast(R.string.submit_succeed);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
