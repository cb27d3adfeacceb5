/*
 * Opens the user center of the tapped member by looking the index up in the fragment's full member
 * list, which the grid's first eight entries mirror.
 */
package com.lanrevia.fanszone.page.club;

import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.widget.EventCallback;

final class MemberClickListener implements EventCallback {
	final ClubMemberFragment fragment;

	MemberClickListener(ClubMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(int i, Object... objects) {
		fragment.startActivity(UserCenterActivity.createIntent(fragment.getActivity(), fragment.data.getMembers().get(i).getUid()));
	}
}
