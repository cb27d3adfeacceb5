/*
 * Callback through which a PhotoView reports single taps.
 */
package com.common.lib.widget.photoview;

/**
 * Told of a single tap on a {@link PhotoView}.
 */
public interface PhotoTapListener {
	void onTap();
}
