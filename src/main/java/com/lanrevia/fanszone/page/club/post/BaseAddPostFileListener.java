/*
 * Hands each ready image path to BaseAddPostActivity.addImage, so picked images join the post's
 * image list; the original File is not used.
 */
package com.lanrevia.fanszone.page.club.post;

import com.lanrevia.fanszone.helper.ImageCallback;

import java.io.File;

final class BaseAddPostFileListener implements ImageCallback {

	final BaseAddPostActivity activity;

	BaseAddPostFileListener(BaseAddPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageReady(File orig, String path) {
		activity.addImage(path);
	}
}
