/*
 * Handles the reply to removing audit users. It closes the loading dialog, and on success shows
 * the server's message, drops the given users from activity.users and redraws the list.
 */
package com.lanrevia.fanszone.page.club.post;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;

import java.util.ArrayList;

final class PartyAuditRemoveCallback extends ResultCallback<String> {

	final PartyUserAuditActivity activity;

	private final ArrayList removedUsers;

	PartyAuditRemoveCallback(PartyUserAuditActivity activity,
			ArrayList removedUsers) {
		this.activity = activity;
		this.removedUsers = removedUsers;
	}

	@Override
	public void onResult(Result<String> ret) {
		activity.loadingDialog.dismiss();
		if (ret.hasError()) {
			return;
		}

		activity.showLongToast(ret.getData());
		activity.users.removeAll(removedUsers);
		// A full refresh is used because the removed rows need not form one contiguous range.
		activity.adapter.notifyDataSetChanged();
	}
}
