/*
 * Ignores elapsed time and returns four times the owner's scrollFraction, capped at 1, so the info
 * block has fully faded once a quarter of the header has scrolled away; e.g. a fraction of 0.1
 * gives 0.4.
 */
package com.lanrevia.fanszone.page.club;

import android.view.animation.Interpolator;

final class AlphaInterpolator implements Interpolator {
	final ClubFragment owner;
	AlphaInterpolator(ClubFragment owner){
		this.owner=owner;
	}

	@Override
	public final float getInterpolation(float paramFloat) {
		return Math.min(1.0F, 4.0F * owner.scrollFraction);
	}
}
