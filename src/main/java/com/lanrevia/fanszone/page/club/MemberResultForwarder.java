/*
 * Relays any activity result it receives to ClubMemberFragment's onActivityResult, so the member
 * list result started from the activity reaches the fragment.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Intent;

import com.common.lib.lifecycle.DestroyListener;

final class MemberResultForwarder extends DestroyListener {
	final ClubMemberFragment fragment;

	MemberResultForwarder(ClubMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		fragment.onActivityResult(requestCode, resultCode, data);
	}
}
