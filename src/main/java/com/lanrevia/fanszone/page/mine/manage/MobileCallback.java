/*
 * Handles the mobile number update result the same way the email and name callbacks do. On success
 * it stores the new number on the edit screen's user, shows a toast, returns RESULT_OK and
 * finishes. On error it only shows the server message.
 */
package com.lanrevia.fanszone.page.mine.manage;

import android.app.Activity;
import android.content.Context;

import com.common.lib.net.Result;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.GoldRewardCallback;

/**
 * 手机接口回调
 */
final class MobileCallback extends GoldRewardCallback<String>
{
	final ModifyMyInfoActivity activity;
	private final String mobile;

	MobileCallback(ModifyMyInfoActivity activity, Context context, String loadingMessage, String mobile)
	{
		// The context and loading message go to the GoldRewardCallback base class.
		super(context, loadingMessage);
		this.activity = activity;
		this.mobile = mobile;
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
			activity.user.setMobile(mobile);
			activity.showLongToast(R.string.submit_succeed);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
