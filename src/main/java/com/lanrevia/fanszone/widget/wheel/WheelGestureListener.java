/*
 * Turns touch gestures into wheel motion. A drag scrolls the wheel directly. A fling starts the
 * Scroller from the wheel's absolute position and hands the animation to the scroll handler. A
 * touch while scrolling is under way halts it.
 */
package com.lanrevia.fanszone.widget.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final WheelView wheelView;
	
	WheelGestureListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}
	
	@Override
	public final boolean onDown(MotionEvent e) {
		if (wheelView.isScrollingPerformed) {
			wheelView.scroller.forceFinished(true);
			wheelView.cancelMessages();
			return true;
		}
		return false;
	}
    
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		wheelView.onInitScrolling();
		wheelView.doScroll((int) -distanceY);
		return true;
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Absolute position in pixels: item 3 with height 40 and offset 10 gives 130. Cyclic
		// wheels fling over the full int range.
		wheelView.flingOffset = wheelView.currentItem * wheelView.getItemHeight() + wheelView.scrollOffset;
		
		// Fling the wheel
		int maxY = (wheelView.cyclic ? 0x7FFFFFFF : wheelView.adapter.getItemsCount() * wheelView.getItemHeight());
        int minY = (wheelView.cyclic ? -maxY : 0);
		wheelView.scroller.fling(0, wheelView.flingOffset, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		wheelView.scheduleScroll();
		return true;
	}
}
