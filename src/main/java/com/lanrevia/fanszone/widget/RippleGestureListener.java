/*
 * Gesture callbacks for RippleLayout. A long press starts the ripple at the press point and
 * dispatches a long click directly. Returning true from onSingleTapUp makes
 * GestureDetector.onTouchEvent report the tap, so RippleLayout.onTouchEvent handles it.
 */
package com.lanrevia.fanszone.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听器
 */
final class RippleGestureListener extends GestureDetector.SimpleOnGestureListener{
final RippleLayout layout;
RippleGestureListener(RippleLayout layout){ this.layout = layout;}
/** 产生长按点击动作和涟漪效果 */
@Override
public final void onLongPress(MotionEvent event) {
    super.onLongPress(event);
    layout.startRippleAt(event);
    layout.dispatchClick(true);
}
@Override
public final boolean onSingleTapUp(MotionEvent event) { return true; }
@Override
public final boolean onSingleTapConfirmed(MotionEvent event) { return true;}
}
