/*
 * Places the drawable through an image matrix. onLayout recomputes the frame and fits the image
 * again when the size changes or a new drawable arrives. ClipGestureListener changes matrix and
 * reads the scale steps, then calls applyMatrix or postAnimation. onDraw paints four dim strips
 * around the frame and a white border on it. clip draws the drawable through the same matrix,
 * shifted by the frame's corner.
 */
package com.lanrevia.fanszone.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.common.lib.util.ActivityUtils;

/**
 * Image cropper: a square frame in the middle of the view, the area around it dimmed. The image
 * is panned and zoomed under the frame (drag, pinch, double tap) and {@link #clip()} cuts out what
 * the frame shows.
 */
public class ClipImageView extends ImageView {
	/**
	 * ARGB black with alpha 0x99, roughly 60% opaque.
	 */
	private static final int MASK_COLOR = 0x99000000;

	/** The image's placement, changed by the gestures and applied with applyMatrix. */
	final Matrix matrix = new Matrix();
	/** Zoom steps; minScale is the scale at which the image just covers the frame. */
	float minScale = 1.0f;
	float midScale = 2.0f;
	float maxScale = 4.0f;

	/**
	 * Scratch array reused by getScale so no array is allocated on each call.
	 */
	private final float[] matrixValues = new float[9];
	private final ClipGestureListener gestureListener;
	private final Paint maskPaint = new Paint();
	private final Paint borderPaint = new Paint();
	private final Rect frame = new Rect();
	/**
	 * Cleared when a new drawable is set, so the next layout fits it even if the view size did not
	 * change.
	 */
	private boolean fitted;

	public ClipImageView(Context context) {
		this(context, null);
	}

	public ClipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setImageMatrix only takes effect with the MATRIX scale type.
		setScaleType(ScaleType.MATRIX);
		gestureListener = new ClipGestureListener(this, context);
		maskPaint.setColor(MASK_COLOR);
		borderPaint.setColor(0xFFFFFFFF);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(ActivityUtils.dpToPx(context, 1));
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitted = false;
		// Asks for a layout so onLayout runs and fits the new drawable.
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		updateFrame();
		if (changed || !fitted) {
			fitToFrame();
		}
	}

	/** The frame is a square as wide as the view allows, less a margin, in the middle. */
	private void updateFrame() {
		int margin = ActivityUtils.dpToPx(getContext(), 16);
		// Example: a 1080x1920 view at density 3 has a 48px margin, so side = 1080 - 96 = 984,
		// left = 48 and top = (1920 - 984) / 2 = 468. Math.max keeps side at 0 or above on very
		// small views.
		int side = Math.max(0, Math.min(getWidth(), getHeight()) - 2 * margin);
		int left = (getWidth() - side) / 2;
		int top = (getHeight() - side) / 2;
		frame.set(left, top, left + side, top + side);
	}

	/** Centres the image in the frame at the smallest scale that covers it. */
	private void fitToFrame() {
		Drawable drawable = getDrawable();
		// Without a sized drawable or a frame, nothing is fitted and fitted stays false, so a
		// later layout tries again.
		if (drawable == null || frame.isEmpty() || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// The larger ratio makes both sides cover the frame. A 2000x1000 image in a 984 frame
		// gives ratios 0.492 and 0.984, so scale is 0.984 and the image becomes 1968x984.
		float scale = Math.max((float) frame.width() / width, (float) frame.height() / height);
		minScale = scale;
		midScale = scale * 2;
		maxScale = scale * 4;
		matrix.reset();
		matrix.postScale(scale, scale);
		// Centres the scaled image on the frame; for the 1968-wide example the left edge lands at
		// centreX - 984.
		matrix.postTranslate(frame.exactCenterX() - width * scale / 2, frame.exactCenterY() - height * scale / 2);
		applyMatrix();
		fitted = true;
	}

	final float getScale() {
		matrix.getValues(matrixValues);
		// Reads only the x scale; every scale in this class is applied equally to x and y.
		return matrixValues[Matrix.MSCALE_X];
	}

	final void applyMatrix() {
		setImageMatrix(matrix);
	}

	/** Runs one step of a zoom animation on the next frame. */
	final void postAnimation(Runnable step) {
		postOnAnimation(step);
	}

	/** What the frame shows, at screen resolution. */
	public final Bitmap clip() {
		// The bitmap is frame-sized. Translating by the frame's corner puts that corner at the
		// bitmap's origin, and the view's own matrix follows, so the result is at screen pixels,
		// not the image's. A drawable must be set before calling this.
		Bitmap bitmap = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-frame.left, -frame.top);
		canvas.concat(matrix);
		getDrawable().draw(canvas);
		return bitmap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureListener.onTouch(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth(), h = getHeight();
		// Top and bottom strips run the full width; the left and right strips cover only the
		// frame's height, so no area is dimmed twice.
		canvas.drawRect(0, 0, w, frame.top, maskPaint);
		canvas.drawRect(0, frame.bottom, w, h, maskPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
		canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
		canvas.drawRect(frame, borderPaint);
	}
}
