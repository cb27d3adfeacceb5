/*
 * Relays any activity result it receives, unchanged, to an AlbumListFragment, so that fragment can
 * handle results delivered to its activity.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Intent;

import com.common.lib.lifecycle.DestroyListener;

final class ClubResultForwarder extends DestroyListener {
	final AlbumListFragment forwardTarget;

	ClubResultForwarder(AlbumListFragment fragment) {
		forwardTarget = fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		forwardTarget.onActivityResult(requestCode, resultCode, data);
	}
}
