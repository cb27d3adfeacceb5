/*
 * Handles the server reply to the party-creation request from AddPartyActivity. It closes the
 * loading dialog, and on success shows a reward toast or a fallback toast, marks the post lists
 * for reload and finishes the activity.
 */
package com.lanrevia.fanszone.page.club.post;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.google.gson.JsonElement;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.club.ClubPostListFragment;
import com.lanrevia.fanszone.page.club.PostListFragment;
import com.lanrevia.fanszone.widget.GoldToast;

final class AddPartyCallback extends ResultCallback<JsonElement> {

	final AddPartyActivity activity;

	AddPartyCallback(AddPartyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result<JsonElement> ret) {
		// Dismissed before the error check, so a failed request also closes the dialog.
		activity.loadingDialog.dismiss();
		if (ret.hasError()) {
			return;
		}

		// The fallback long toast appears only when showGoldReward returns false.
		if (!GoldToast.showGoldReward(activity, ret.getData(),
				R.string.club_money_level_up_faild)) {
			activity.showLongToast(R.string.club_money_level_up_faild);
		}

		// Both list markers are set, ClubPostListFragment.bumpPage and
		// PostListFragment.bumpGeneration, before the activity closes.
		ClubPostListFragment.bumpPage();
		PostListFragment.bumpGeneration();
		activity.finish();
	}
}
