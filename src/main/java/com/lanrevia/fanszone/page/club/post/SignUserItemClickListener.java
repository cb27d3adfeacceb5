/*
 * Handles taps on sign-up list rows; only a tap carrying extra arguments, an avatar tap, opens
 * that user's profile.
 */
package com.lanrevia.fanszone.page.club.post;

import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.widget.EventCallback;

final class SignUserItemClickListener implements EventCallback {

	final PartyUserSignActivity activity;

	SignUserItemClickListener(PartyUserSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(int position, Object... args) {
		// The lookup runs before the argument check, so the position must be a valid index for any
		// tap.
		ClubUser user = activity.users.get(position);
		if (args.length > 0) {
			// 点击头像, 查看用户档案
			PartyUserSignActivity.openUserProfile(activity, user.getUid());
		}
	}
}
