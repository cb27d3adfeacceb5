/*
 * Receives one page of party users for the audit screen. Loading state, refresh indicator and
 * dialog are ended before the result is checked. On success the first page can reveal manager
 * controls, the new users are appended, and paging continues only after a full page. A page of 20
 * or more advances pageIndex and re-enables hasMore after 300 ms; a shorter or empty page stops
 * paging.
 */
package com.lanrevia.fanszone.page.club.post;

import android.view.View;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.bean.PartyUserList;

import java.util.ArrayList;

final class PartyAuditUsersCallback extends ResultCallback<PartyUserList> {

	final PartyUserAuditActivity activity;

	PartyAuditUsersCallback(PartyUserAuditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result<PartyUserList> ret) {
		PartyUserAuditActivity.finishLoading(activity);
		activity.refreshLayout.onRefreshComplete();
		activity.loadingDialog.dismiss();
		if (ret.hasError()) {
			return;
		}

		PartyUserList data = ret.getData();
		if (data == null) {
			return;
		}

		// Checked only on page 1, so the controls are set up once.
		if (activity.pageIndex == 1 && data.isManager()) {
			// 添加操作按钮
			PartyUserAuditActivity.showManagerControls(activity);
			activity.buttonContainer.setVisibility(View.VISIBLE);
			activity.placeholder.setVisibility(View.VISIBLE);

			activity.adapter.markFinished();
		}

		ArrayList<ClubUser> users = data.getMemberlist();
		if (users == null || users.isEmpty()) {
			// A null or empty member list ends paging.
			activity.hasMore = false;
			return;
		}

		// Example: with 40 users shown and 20 arriving, rows 40 to 59 are announced as inserted.
		int positionStart = activity.users.size();
		activity.users.addAll(users);
		activity.adapter.notifyItemRangeInserted(positionStart, users.size());
		if (users.size() >= 20) {
			activity.pageIndex++;
			// hasMore is not set here; PartyAuditEnableLoadTask sets it to true after the delay.
			activity.recyclerView.postDelayed(new PartyAuditEnableLoadTask(this),
					300L);
		} else {
			activity.hasMore = false;
		}
	}
}
