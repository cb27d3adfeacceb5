/*
 * Handles the result of MemberApi.submitNickname for FillNickActivity. An error only shows the
 * server's message. On success, the nickname is written to the activity's user only after the
 * server accepts it, the user is logged in through FZApplication, and MainActivity opens on its
 * mine page.
 */
package com.lanrevia.fanszone.page.mine.login;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.page.MainActivity;

final class NickNameCallback extends ResultCallback<String> {
	private final String nickName;
	final FillNickActivity activity;

	NickNameCallback(FillNickActivity activity, String nickName) {
		this.activity = activity;
		this.nickName = nickName;
	}

	@Override
	public final void onResult(Result<String> resp) {
		if (resp.isError()) {
			activity.showLongToast(resp.getMessage());
		} else {
			activity.user.setUsername(nickName);
			FZApplication.getInstance().login(activity, activity.user);
			activity.startActivity(MainActivity.createMineIntent(activity));
		}
	}
}
