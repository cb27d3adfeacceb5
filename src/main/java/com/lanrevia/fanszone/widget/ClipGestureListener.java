/*
 * Drives panning, pinch zoom and double-tap zoom of a ClipImageView by editing the view's shared
 * matrix and calling applyMatrix after each change. onTouch first gives each event to the
 * GestureDetector. When that reports the event handled, as the double-tap callback does, nothing
 * else runs. Otherwise the ScaleGestureDetector sees the event, and the method then follows the
 * average pointer position and translates the image once movement passes the touch slop. Pinch
 * scaling is clamped between the view's minScale and maxScale, and a double tap posts a
 * ZoomAnimator toward the next zoom level.
 */
package com.lanrevia.fanszone.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

final class ClipGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
	private float lastX;
    private float lastY;
    /**
     * Pointer count of the previous event. A change re-anchors lastX/lastY and clears dragging, so
     * adding or lifting a finger does not make the image jump.
     */
    private float lastPointerCount;
    /**
     * Obtained on ACTION_DOWN and recycled on ACTION_UP or ACTION_CANCEL. While a drag is active
     * it receives each move event.
     */
    private VelocityTracker velocityTracker;
    /**
     * Becomes true once the centroid has moved at least touchSlop from the anchor. It is reset on
     * down and whenever the pointer count changes.
     */
    private boolean dragging;
    final ClipImageView view;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Platform touch slop in pixels, already scaled for screen density.
     */
    private final float touchSlop;

    public ClipGestureListener(ClipImageView clipImageView, Context context) {
        this.view = clipImageView;
        this.scaleDetector = new ScaleGestureDetector(context, this);
        this.gestureDetector = new GestureDetector(context, this);
        // Without this registration onDoubleTap would never be called.
        this.gestureDetector.setOnDoubleTapListener(this);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final boolean onTouch(MotionEvent event) {
        if (!this.gestureDetector.onTouchEvent(event))
        	this.scaleDetector.onTouchEvent(event);
        else
        	return true;
        
        // Averages all pointers into one centroid. For example, fingers at x=100 and x=300 give
        // avgX 200, so a symmetric pinch leaves the centroid still and does not pan.
        float sumX = 0;
        float sumY = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        
        float avgX = sumX / pointerCount;
        float avgY = sumY / pointerCount;

        if (pointerCount != this.lastPointerCount) {
            this.dragging = false;
            if (this.velocityTracker != null)
                this.velocityTracker.clear();
            this.lastX = avgX;
            this.lastY = avgY;
        }
        this.lastPointerCount = pointerCount;
        // Raw action codes are used: 2 is ACTION_MOVE, 0 ACTION_DOWN, 1 ACTION_UP and 3
        // ACTION_CANCEL. Pointer down and up codes match no case and only update the pointer count
        // above.
        switch (event.getAction()) {
            case 2: {
                float dx = avgX - this.lastX;
                float dy = avgY - this.lastY;

                // The distance is measured from the anchor, which stays fixed until dragging
                // starts. For example, dx=3 and dy=4 give 5, which is below a slop of 8, so
                // movement accumulates from the down point until it reaches 8.
                if (!this.dragging)
                	this.dragging = Math.sqrt(dx * dx + dy * dy) >= this.touchSlop;
                if (this.dragging) {
                    if (this.view.getDrawable() != null) {
                        // postTranslate applies after the current scale, so dx and dy move the
                        // image by screen pixels.
                        this.view.matrix.postTranslate(dx, dy);
                        this.view.applyMatrix();
                    }
                    this.lastX = avgX;
                    this.lastY = avgY;
                    if (this.velocityTracker != null)
                        this.velocityTracker.addMovement(event);
                }
                break;
            }
            case 0:
                if (this.velocityTracker == null)
                    this.velocityTracker = VelocityTracker.obtain();
                else
                    this.velocityTracker.clear();
                this.velocityTracker.addMovement(event);
                this.lastX = avgX;
                this.lastY = avgY;
                this.dragging = false;
                return true;
            case 1:
            case 3:
                // Zeroing the count guarantees that the next gesture's first event sees a change
                // and re-anchors.
                this.lastPointerCount = 0;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    return true;
                }
                break;
        }
        return true;
    }

    /**
     * Cycles the zoom around the view centre. Below midScale it goes to midScale, from midScale up
     * to below maxScale it goes to maxScale, and at or above maxScale it returns to minScale. Any
     * exception is swallowed and the tap still counts as handled.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent event) {
    	try {
	        float scale = this.view.getScale();
	        float f2 = this.view.getWidth() / 2;
	        float f3 = this.view.getHeight() / 2;
	        if (scale < this.view.midScale) {
	            this.view.post(new ZoomAnimator(this.view, scale, this.view.midScale, f2, f3));
	        }
	        else if ((scale >= this.view.midScale) && (scale < this.view.maxScale))
	            this.view.post(new ZoomAnimator(this.view, scale, this.view.maxScale, f2, f3));
	        else
	            this.view.post(new ZoomAnimator(this.view, scale, this.view.minScale, f2, f3));
    	}catch (Exception e) {
		}
        return true;
    }

    /**
     * Scales only while moving toward a bound not yet reached, and clamps the factor so the result
     * stays within [minScale, maxScale]. For example, scale 2.8, maxScale 3 and factor 1.2 would
     * give 3.36, so the factor becomes 3/2.8 ≈ 1.071. The pivot is the view centre, not the
     * gesture focus.
     */
    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scale = this.view.getScale();
        float scaleFactor = detector.getScaleFactor();

        if (this.view.getDrawable() != null) {
            if (((scale < this.view.maxScale) && (scaleFactor > 1.0F))
                    || ((scale > this.view.minScale) && (scaleFactor < 1.0F))) {
                if (scaleFactor * scale < this.view.minScale) {
                    scaleFactor = this.view.minScale / scale;
                }
                if (scaleFactor * scale > this.view.maxScale) {
                    scaleFactor = this.view.maxScale / scale;
                }
                this.view.matrix.postScale(scaleFactor, scaleFactor, this.view.getWidth() / 2, this.view.getHeight() / 2);
                this.view.applyMatrix();
            }
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }
}
