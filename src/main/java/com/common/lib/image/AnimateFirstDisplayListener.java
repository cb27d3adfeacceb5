/*
 * Fades a loaded image in over 2000 ms the first time its URI finishes loading with a bitmap;
 * later loads of that URI show without the fade.
 */
package com.common.lib.image;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
	/**
	 * Static, so a URI faded once by any instance is never faded again.
	 */
	static final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && !shownUrls.contains(imageUri)) {
			FadeInBitmapDisplayer.animate(view, 2000);
			shownUrls.add(imageUri);
		}
	}
}
