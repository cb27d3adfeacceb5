/*
 * Redraw step of the ripple loop, posted by RippleLayout.draw after each frame delay to draw the
 * next frame.
 */
package com.lanrevia.fanszone.widget;

/** 涟漪刷新的任务，调用invalidate()刷新 */
final class RippleRedrawTask implements Runnable{

	final RippleLayout layout;
	
	RippleRedrawTask(RippleLayout layout){
		this.layout = layout;
	}
	
	@Override
	public final void run() { layout.invalidate();}
}
