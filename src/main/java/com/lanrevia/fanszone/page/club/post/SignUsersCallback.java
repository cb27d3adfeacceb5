/*
 * Receives one page of signed-up users for PartyUserSignActivity. It ends loading, refresh and
 * dialog state first, then on success fills the summary on the first page, appends the users and
 * updates paging. A page of 20 or more advances pageIndex and re-enables hasMore after 300 ms; a
 * shorter or empty page stops paging.
 */
package com.lanrevia.fanszone.page.club.post;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.common.lib.util.StringUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.bean.PartyUserList;

import java.util.ArrayList;

final class SignUsersCallback extends ResultCallback<PartyUserList> {

	final PartyUserSignActivity activity;

	SignUsersCallback(PartyUserSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result<PartyUserList> ret) {
		PartyUserSignActivity.finishLoading(activity);
		activity.refreshLayout.onRefreshComplete();
		activity.loadingDialog.dismiss();
		if (ret.hasError()) {
			return;
		}

		PartyUserList data = ret.getData();
		if (data == null) {
			return;
		}

		// The summary is written once, from page 1. state 4 picks the progress string, and
		// data.getNum and data.getTotal fill the format, colored with main_red.
		if (activity.pageIndex == 1) {
			activity.summaryView.setText(StringUtils.fromHtmlWithColors(
					activity.getString(
							activity.state == 4 ? R.string.sign_party_progress_info
									: R.string.sign_party_info, data.getNum(),
							data.getTotal()),
					new int[] { activity.main_red }));
		}

		ArrayList<ClubUser> users = data.getMemberlist();
		if (users == null || users.isEmpty()) {
			// A null or empty member list ends paging.
			activity.hasMore = false;
			return;
		}

		// Example: with 20 users shown and 20 arriving, rows 20 to 39 are announced as inserted.
		int positionStart = activity.users.size();
		activity.users.addAll(users);
		activity.adapter.notifyItemRangeInserted(positionStart, users.size());
		if (users.size() >= 20) {
			activity.pageIndex++;
			// hasMore is not set here; SignEnableLoadTask sets it to true after the delay.
			activity.recyclerView.postDelayed(new SignEnableLoadTask(this), 300L);
		} else {
			activity.hasMore = false;
		}
	}
}
