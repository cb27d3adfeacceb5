/*
 * Callback through which a PhotoView hands over double taps.
 */
package com.common.lib.widget.photoview;

import android.view.View;

/**
 * Told of a double tap on a {@link PhotoView}; it then decides the zoom in place of the default
 * step.
 */
public interface PhotoDragListener {
	void onDoubleTap(View view);
}
