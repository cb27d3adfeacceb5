/*
 * Handles the code verification reply for FindPasswordActivity. On success, it merges the returned
 * data into the activity's user and opens ResetPasswordActivity with that user. On an error, it
 * only shows the server's message.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.content.Intent;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.LoginUser;

final class VerifyCodeCallback extends ResultCallback<LoginUser> {
	final FindPasswordActivity activity;

	VerifyCodeCallback(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Result<LoginUser> resp) {
		if (resp.isError()) {
			activity.showLongToast(resp.getMessage());
		} else {
			// activity.user is set here because onNext sends the verification only when user and
			// its token are present.
			activity.user.update(resp.getData());
			Intent intent = ResetPasswordActivity.createIntent(activity, activity.user);
			activity.startActivity(intent);
		}
	}
}
