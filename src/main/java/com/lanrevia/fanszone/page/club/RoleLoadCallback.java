/*
 * Receives the club header info. On failure, or once the fragment has lost its activity, it shows
 * the error state. Otherwise it shows the content, stores the role, binds the header, and waits
 * for the name view's layout before running LayoutReadyCheck.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.common.lib.util.ViewUtils;
import com.lanrevia.fanszone.bean.ClubRoleInfo;

final class RoleLoadCallback extends ResultCallback<ClubRoleInfo> {
	final ClubFragment owner;

	RoleLoadCallback(ClubFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(Result<ClubRoleInfo> result) {
		if (result.isFailed() || owner.getActivity() == null) {
			owner.stateView.showDefaultError();
		} else {
			owner.stateView.showContent();
			owner.clubRole = result.getData();
			// A null role leaves the content visible but unbound and skips the layout setup.
			if (owner.clubRole != null) {
				owner.bindClubInfo();
				ViewUtils.addOneShotLayoutListener(owner.nameView,
						new LayoutReadyCheck(this));
			}
		}
	}
}
