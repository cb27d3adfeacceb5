/*
 * Receives one page of users for PartyUserPassedActivity. It ends loading, refresh and dialog
 * state before checking the result, then appends the users and updates paging.
 */
package com.lanrevia.fanszone.page.club.post;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.bean.PartyUserList;

import java.util.ArrayList;

final class PassedUsersCallback extends ResultCallback<PartyUserList> {

	final PartyUserPassedActivity activity;

	PassedUsersCallback(PartyUserPassedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result<PartyUserList> ret) {
		PartyUserPassedActivity.finishLoading(activity);
		activity.refreshLayout.onRefreshComplete();
		activity.loadingDialog.dismiss();
		if (ret.hasError()) {
			return;
		}

		PartyUserList data = ret.getData();
		if (data == null) {
			return;
		}

		ArrayList<ClubUser> users = data.getMemberlist();
		if (users == null || users.isEmpty()) {
			// A null or empty member list ends paging.
			activity.hasMore = false;
			return;
		}

		// Rows from the old list size onward are announced as new, so earlier rows keep their
		// views.
		int positionStart = activity.users.size();
		activity.users.addAll(users);
		activity.adapter.notifyItemRangeInserted(positionStart, users.size());
		// Example: a page of 20 moves pageIndex from 1 to 2 and allows another load after 300 ms;
		// a page of 7 sets hasMore to false.
		if (users.size() >= 20) {
			activity.pageIndex++;
			activity.recyclerView.postDelayed(new PassedEnableLoadTask(this),
					300L);
		} else {
			activity.hasMore = false;
		}
	}
}
