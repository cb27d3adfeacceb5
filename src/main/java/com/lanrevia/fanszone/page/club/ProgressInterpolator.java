/*
 * Ignores elapsed time and returns the owner's scrollFraction directly, so the name animation
 * tracks the scroll; a fraction of 0.5 puts the name halfway along its path.
 */
package com.lanrevia.fanszone.page.club;

import android.view.animation.Interpolator;

final class ProgressInterpolator implements Interpolator {
	final ClubFragment owner;
	ProgressInterpolator(ClubFragment owner){
		this.owner=owner;
	}

	@Override
	public final float getInterpolation(float paramFloat) {
		return owner.scrollFraction;
	}
}
