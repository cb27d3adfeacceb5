package com.common.lib.image;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class AnimateFirstDisplayListener extends com.b.a.b.f.c {
	/**
	 * Entries are only ever added to this static list, so each URI animates once per process, on
	 * its first non-null load.
	 */
	static final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public final void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && !shownUrls.contains(imageUri)) {
			com.b.a.b.c.b_2.a(view, 2000);
			shownUrls.add(imageUri);
		}
	}
}
