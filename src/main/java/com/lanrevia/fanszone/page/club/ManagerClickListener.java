/*
 * Opens the user center of the tapped manager by looking the index up in the fragment's full
 * manager list, which the grid's first four entries mirror.
 */
package com.lanrevia.fanszone.page.club;

import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.widget.EventCallback;

final class ManagerClickListener implements EventCallback {
	final ClubMemberFragment fragment;

	ManagerClickListener(ClubMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(int i, Object... objects) {
		fragment.startActivity(UserCenterActivity.createIntent(fragment.getActivity(), fragment.data.getManagers().get(i).getUid()));
	}
}
