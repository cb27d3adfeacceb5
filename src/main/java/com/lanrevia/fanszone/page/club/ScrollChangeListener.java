/*
 * Turns scroll-view movement into header animation progress. Each new scroll offset updates
 * currentScrollY and scrollFraction, starts the long-running animators if they are stopped, and
 * hides the info block once its fade is complete.
 */
package com.lanrevia.fanszone.page.club;

import android.view.View;
import android.view.ViewTreeObserver;

final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
	final ClubFragment owner;

	ScrollChangeListener(ClubFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onScrollChanged() {
		int scrollY = owner.scrollLayout.getScrollY();
		if (owner.currentScrollY != scrollY) {
			owner.currentScrollY = scrollY;
			// For example, a scrollY of 100 over a 400 px range gives 0.25.
			owner.scrollFraction = scrollY * 1.0F / owner.headerScrollRange;
			if (!owner.infoFadeAnimator.isRunning()) {
				owner.infoFadeAnimator.start();
				owner.nameAnimator.start();
			}
			// The alpha interpolator ignores its argument, so this reads the fade progress for the
			// current scroll. That progress reaches 1 at a quarter of the range, so the 0.25 above
			// hides the info block.
			owner.infoLayout.setVisibility(owner.infoFadeAnimator.getInterpolator()
					.getInterpolation(0.0F) >= 1.0F ? View.GONE : View.VISIBLE);
		}
	}
}
