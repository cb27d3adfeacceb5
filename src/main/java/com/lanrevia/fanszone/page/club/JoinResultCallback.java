/*
 * Handles the reply to a join request and dismisses the loading dialog. It then records a pending
 * (audit) membership, records a full membership, or shows a failure toast. Both successful
 * outcomes add the club to the stored login user's joined list through finishJoin and swap the
 * join button for the audit or exit button, while a failed request only dismisses the dialog.
 */
package com.lanrevia.fanszone.page.club;

import android.view.View;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.bean.JoinClubResult;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.UserPrefs;
import com.lanrevia.fanszone.widget.GoldToast;

import java.util.ArrayList;
import java.util.List;

final class JoinResultCallback extends ResultCallback<JoinClubResult> {
	final ClubFragment owner;

	JoinResultCallback(ClubFragment owner) {
		this.owner = owner;
	}

	/**
	 * Appends clubRole to the joined list, creating the list if it is absent, and saves the user;
	 * the first club joined becomes main. A gold reward above zero shows a gold toast in place of
	 * the outcome message: gold 5 shows the gold toast, and gold 0 shows messageId.
	 */
	private void finishJoin(int gold, int messageId) {
		LoginUser user = FZApplication.getInstance().getLoginUser();
		List<Club> clubs = user.getJoinClubs();
		if (clubs == null)
			clubs = new ArrayList<Club>();
		if (clubs.isEmpty())
			owner.clubRole.setMain(true);
		clubs.add(owner.clubRole);
		user.setJoinClubs(clubs);
		UserPrefs.saveLoginUser(owner.getActivity(), user);
		if (gold > 0) {
			new GoldToast(owner.getActivity()).showGoldFromRes(
					R.string.club_gold_add, gold);
		} else {
			owner.showToastRes(messageId);
		}
	}

	@Override
	public final void onComplete(Result<JoinClubResult> paramResult) {
		owner.loadingDialog.dismiss();
		if (!paramResult.isFailed()) {
			JoinClubResult result = paramResult.getData();
			if (result.isJoinAudit()) {
				// The role state is set before finishJoin saves the user, so the stored entry
				// includes it.
				owner.clubRole.setAuditing();
				finishJoin(result.getGold(), R.string.response_join_audit);
				owner.joinButton.setVisibility(View.GONE);
				owner.auditButton.setVisibility(View.VISIBLE);
			} else if (result.isJoinSuccess()) {
				owner.clubRole.setJoined();
				finishJoin(result.getGold(), R.string.response_join_success);
				owner.joinButton.setVisibility(View.GONE);
				owner.exitButton.setVisibility(View.VISIBLE);
			} else {
				owner.showToastRes(R.string.response__join_fail);
			}
		}
	}
}
