/*
 * When an image finishes loading, posts a CoverSizeTask carrying this listener, the target view
 * and the bitmap onto that view, so it runs later on the UI thread.
 */
package com.lanrevia.fanszone.page.club;

import android.graphics.Bitmap;
import android.view.View;

final class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final PostViewHolder holder;
	
	ImageLoadListener(PostViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap image) {
		view.post(new CoverSizeTask(this, view, image));
	}
}
