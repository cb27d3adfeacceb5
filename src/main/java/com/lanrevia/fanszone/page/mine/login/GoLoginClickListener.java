/*
 * Click handler for the register screen that opens the login screen and closes the register
 * screen.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 跳转登录界面
 */
final class GoLoginClickListener implements OnClickListener
{
	final RegisterActivity activity;

	GoLoginClickListener(RegisterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		Intent it = new Intent(activity, LoginActivity.class);
		activity.startActivity(it);
		// Finishing the register screen takes it off the back stack, so Back from login does not
		// return to it.
		activity.finish();
	}
}
