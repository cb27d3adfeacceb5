/*
 * Handles the reply to a vote submission. The loading dialog is dismissed in every case, and only
 * on success does it show the reward or fallback toast, mark the club post list for reload and
 * finish the activity.
 */
package com.lanrevia.fanszone.page.club.post;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.google.gson.JsonElement;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.club.ClubPostListFragment;
import com.lanrevia.fanszone.widget.GoldToast;

final class AddVoteCallback extends ResultCallback<JsonElement> {

	final AddVoteActivity activity;

	AddVoteCallback(AddVoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result<JsonElement> ret) {
		// Runs before the error check so a failed request also closes the dialog.
		activity.loadingDialog.dismiss();
		if (ret.hasError()) {
			return;
		}

		if (!GoldToast.showGoldReward(activity, ret.getData(),
				R.string.club_money_level_up_faild)) {
			// Reached only when showGoldReward returns false.
			activity.showLongToast(R.string.club_money_level_up_faild);
		}

		// 需要重新加载帖子列表
		ClubPostListFragment.bumpPage();

		// Finishing comes last, after the list has been marked for reload.
		activity.finish();
	}
}
