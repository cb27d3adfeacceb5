/*
 * Drives a scroll animation one message at a time. Each message advances the wheel's Scroller and
 * scrolls the wheel by the change since the last step. It reposts itself until the Scroller
 * finishes, then ends scrolling according to the message code.
 */
package com.lanrevia.fanszone.widget.wheel;

import android.os.Handler;
import android.os.Message;

/**
 * Handles messages
 */
final class ScrollHandler extends Handler {
	
	final WheelView wheelView;
	
	ScrollHandler(WheelView wheelView) {
		this.wheelView = wheelView;
	}
	
	@Override
    public final void handleMessage(Message msg) {
        // Scrolling
        wheelView.scroller.computeScrollOffset();
        
        int currentCurrY = wheelView.scroller.getCurrY();
        // flingOffset holds the previous Y, so a step from 100 to 130 yields a delta of -30.
        int delta = wheelView.flingOffset - currentCurrY;
        wheelView.flingOffset = currentCurrY;
        if (delta != 0) {
        	wheelView.doScroll(delta);
        }
        
        // Finished scrolling
        if (Math.abs(currentCurrY - wheelView.scroller.getFinalY()) <= 0) {
        	wheelView.scroller.getFinalY();
        	wheelView.scroller.forceFinished(true);
        }
        if (!wheelView.scroller.isFinished()) {
        	wheelView.messageHandler.sendEmptyMessage(msg.what);
        	
        } else if (msg.what == 0) {
        	// scroll message
        	wheelView.finishScrolling();
        	
        } else {
        	wheelView.stopScrolling();
        }
    }
}
