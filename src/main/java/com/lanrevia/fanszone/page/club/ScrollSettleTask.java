/*
 * Polls the scroll offset every 50 ms and ends both header animators once two consecutive runs see
 * the same value. Because lastScrollY starts at -1, the first run normally schedules another
 * check.
 */
package com.lanrevia.fanszone.page.club;

final class ScrollSettleTask implements Runnable {
	private int lastScrollY;
	final ClubFragment owner;
	ScrollSettleTask(ClubFragment owner){
		this.owner=owner;
		this.lastScrollY=-1;
	}

	@Override
	public final void run() {
		if (lastScrollY == owner.scrollLayout.getScrollY()){
			owner.infoFadeAnimator.end();
			owner.nameAnimator.end();
		} else {
			lastScrollY = owner.scrollLayout.getScrollY();
			owner.scrollLayout.postDelayed(this, 50L);
		}
	}
}
