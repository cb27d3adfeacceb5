/*
 * Action-bar register link on the login screen. It starts RegisterActivity and finishes
 * LoginActivity, so back from registration does not return to this login instance.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.content.Intent;
import android.view.View;

/**
 * 打开注册
 */
final class OpenRegisterListener implements View.OnClickListener {
	final LoginActivity activity;

	OpenRegisterListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent it = new Intent(activity, RegisterActivity.class);
		activity.startActivity(it);
		activity.finish();
	}
}
