/*
 * Passes the path of each ready image to AddPartyActivity.setCover, so the picked image becomes
 * the party cover; the original File argument is not used.
 */
package com.lanrevia.fanszone.page.club.post;

import com.lanrevia.fanszone.helper.ImageCallback;

import java.io.File;

final class AddPartyFileListener implements ImageCallback {

	final AddPartyActivity activity;

	AddPartyFileListener(AddPartyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageReady(File orig, String path) {
		AddPartyActivity.setCover(activity, path);
	}
}
