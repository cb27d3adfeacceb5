/*
 * Handles taps on audit list rows. Any extra argument means the avatar was tapped and opens that
 * user's profile; otherwise, once the activity is loaded, it toggles the row's selection.
 */
package com.lanrevia.fanszone.page.club.post;

import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.widget.EventCallback;

final class PartyAuditItemListener implements EventCallback {

	final PartyUserAuditActivity activity;

	PartyAuditItemListener(PartyUserAuditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(int position, Object... args) {
		// The position must be a valid index into activity.users.
		ClubUser user = activity.users.get(position);
		if (args.length > 0) {
			// 点击头像, 查看用户档案
			PartyUserAuditActivity.openUserProfile(activity, user.getUid());
		} else if (activity.loaded) {
			// 选择操作
			user.setSelected(!user.isSelected());
			// Redraws only the changed row after its flag flips.
			activity.adapter.notifyItemChanged(position);
		}
	}
}
