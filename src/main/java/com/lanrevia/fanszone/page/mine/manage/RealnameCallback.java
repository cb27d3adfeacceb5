/*
 * Handles the name update result. On success it stores the new name on the edit screen's user,
 * shows a success toast, returns RESULT_OK so the calling screen refills its rows, and closes. On
 * error it only shows the server message.
 */
package com.lanrevia.fanszone.page.mine.manage;

import android.app.Activity;
import android.content.Context;

import com.common.lib.net.Result;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.GoldRewardCallback;

/**
 * 昵称接口回调
 */
final class RealnameCallback extends GoldRewardCallback<String>
{
	final ModifyMyInfoActivity activity;
	private final String realname;

	RealnameCallback(ModifyMyInfoActivity activity, Context context, String loadingMessage, String realname)
	{
		super(context, loadingMessage);
		this.activity = activity;
		this.realname = realname;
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
			activity.user.setRealname(realname);
			activity.showLongToast(R.string.submit_succeed);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
