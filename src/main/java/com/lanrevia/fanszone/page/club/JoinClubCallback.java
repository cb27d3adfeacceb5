/*
 * Handles the reply to a join request for one club at a given list position. onResult always
 * dismisses the loading dialog first and returns silently on error. A pending review and a success
 * are both handled through showJoinResult, and any other reply only shows a failure toast.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.bean.JoinClubResult;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.UserPrefs;
import com.lanrevia.fanszone.widget.GoldToast;

/**
 * 加入俱乐部结果回调
 *
 */
final class JoinClubCallback extends ResultCallback<JoinClubResult> {

	final JoinClubActivity activity;
	private final Club club;
	private final int position;
	
	JoinClubCallback(JoinClubActivity activity, Club club, int position) {
		this.activity = activity;
		this.club = club;
		this.position = position;
	}
	
	/**
	 * Records the join locally: the first club joined becomes main, the club is added to
	 * joinedClubs, the login user is updated and saved, and only this row is rebound so its
	 * checkbox changes. A positive gold reward replaces the plain message toast.
	 */
	private void showJoinResult(int gold, int messageId) {
		activity.joinedChanged = true;
		if (activity.joinedClubs.isEmpty()) {
			club.setMain(true);
		}
		activity.joinedClubs.add(club);
		
		LoginUser loginUser = ((FZApplication)activity.getApplication()).getLoginUser();
		loginUser.setJoinClubs(activity.joinedClubs);
		UserPrefs.saveLoginUser((FZApplication)activity.getApplication(), loginUser);
		
		activity.clubAdapter.notifyItemChanged(position);
		if (gold > 0) {
			new GoldToast(activity).showGoldFromRes(R.string.gold_for_join_club, gold);
		} else {
			activity.showLongToast(messageId);
		}
	}
	
	@Override
	public final void onResult(Result<JoinClubResult> result) {
		activity.loadingDialog.dismiss();
		if (result.hasError()) {
			return;
		}
		JoinClubResult data = result.getData();
		if (data.isJoinAudit()) {// 申请状态
			showJoinResult(data.getGold(), R.string.follow_audit);
		} else if (data.isJoinSuccess()){// 加入成功
			showJoinResult(data.getGold(), R.string.follow_success);
		} else {// 失败
			activity.showLongToast(R.string.follow_failed);
		}
	}

}
