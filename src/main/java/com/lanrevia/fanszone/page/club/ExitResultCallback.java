/*
 * Handles the reply to a leave request and dismisses the loading dialog. On success it marks the
 * role as outsider, drops the club from the stored login user's joined list, and resets the
 * buttons so only join shows. A failed request only dismisses the dialog, and a reply reporting
 * that the exit did not succeed shows a failure toast.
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

import java.util.List;

final class ExitResultCallback extends ResultCallback<JoinClubResult> {
	final ClubFragment owner;

	ExitResultCallback(ClubFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(Result<JoinClubResult> paramResult) {
		owner.loadingDialog.dismiss();
		if (!paramResult.isFailed()) {
			JoinClubResult result = paramResult.getData();
			if (result.isExitSuccess()) {
				owner.showToastRes(R.string.response_exit_success);
				owner.clubRole.setOutsider();
				LoginUser user = FZApplication.getInstance().getLoginUser();
				List<Club> clubs = user.getJoinClubs();
				if (clubs != null) {
					Club club = null;
					// Removes only the first entry with this club id; if none matches, the user is
					// not saved again.
					for (int i = 0; i < clubs.size(); ++i) {
						if (clubs.get(i).getClubId() == owner.clubId) {
							club = clubs.remove(i);
							break;
						}
					}
					if (club != null) {
						// If the removed club was the main one, the first remaining club becomes
						// main; with no clubs left, none is marked main.
						if (club.isMain() && clubs.size() > 0) {
							clubs.get(0).setMain(true);
						}
						user.setJoinClubs(clubs);
						UserPrefs.saveLoginUser(owner.getActivity(), user);
					}
				}
				owner.joinButton.setVisibility(View.VISIBLE);
				owner.exitButton.setVisibility(View.GONE);
				owner.auditButton.setVisibility(View.GONE);
				owner.manageButton.setVisibility(View.GONE);
			} else {
				owner.showToastRes(R.string.response_exit_fail);
			}
		}
	}
}
