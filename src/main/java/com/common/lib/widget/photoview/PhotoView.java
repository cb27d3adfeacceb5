/*
 * Subclass of the PhotoView library view that turns its view-tap and double-tap hooks into this
 * package's two listener interfaces.
 */
package com.common.lib.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The zoomable image view of the PhotoView library, with the tap listeners the image browser sets.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A tap anywhere on the view, on the photo or beside it, is reported.
	 */
	public void setPhotoTapListener(final PhotoTapListener listener) {
		setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				// The tap coordinates are dropped; the listener only learns that a tap happened.
				listener.onTap();
			}
		});
	}

	/**
	 * Replaces the library's double-tap zoom; single taps still reach the tap listeners.
	 */
	public void setPhotoDragListener(final PhotoDragListener listener) {
		// DefaultOnDoubleTapListener keeps the library's single-tap handling. Its constructor
		// takes the attacher, which is why the implementation is cast to PhotoViewAttacher.
		setOnDoubleTapListener(new DefaultOnDoubleTapListener((PhotoViewAttacher) getIPhotoViewImplementation()) {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				listener.onDoubleTap(PhotoView.this);
				// Returning true consumes the double tap, so the library applies no zoom of its
				// own.
				return true;
			}
		});
	}
}
