/*
 * Called when a RippleLayout ripple finishes, with whether the last dispatched click was a long
 * press.
 */
package com.lanrevia.fanszone.widget;

public interface RippleClickListener {

void onRippleEnd(RippleLayout v, boolean longtouch);

}
