/*
 * Snaps a partly collapsed header. Fractions above 0 up to 0.5 scroll back to the top, fractions
 * between 0.5 and 1 scroll to the full range, and 0 or anything from 1 up is left alone; e.g.
 * 0.375 opens and 0.65 collapses.
 */
package com.lanrevia.fanszone.page.club;

final class SnapScrollTask implements Runnable {
	final ClubFragment owner;
	SnapScrollTask(ClubFragment owner){
		this.owner=owner;
	}

	@Override
	public final void run() {
		if (owner.scrollFraction <= 0.5f && owner.scrollFraction > 0) {
			owner.scrollLayout.smoothScrollTo(0, 0);
		} else if (owner.scrollFraction > 0.5f && owner.scrollFraction < 1) {
			owner.scrollLayout.smoothScrollTo(0, owner.headerScrollRange);
		}
	}
}
