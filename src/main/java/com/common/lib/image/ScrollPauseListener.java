package com.common.lib.image;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses the loader while scrolling fast and resumes it when the list goes idle.
 */
public final class ScrollPauseListener extends RecyclerView.OnScrollListener {
	private final boolean pauseOnScroll;
	private final boolean pauseOnIdle;
	private final ImageLoader imageLoader;
	private long lastScrollTime = 0L;
	private boolean isFastScrolling = false;

	private final int minFlingVelocity;

	/**
	 * @param imageLoader image loader to pause and resume
	 * @param minFlingVelocity recycler view minimum fling velocity
	 */
	public ScrollPauseListener(ImageLoader imageLoader, int minFlingVelocity) {
		if (imageLoader == null)
			throw new IllegalArgumentException("ImageLoader can not be null!");

		this.imageLoader = imageLoader;
		// Fixed settings: only fast scrolling pauses, plain scrolling never does.
		this.pauseOnScroll = false;
		this.pauseOnIdle = true;
		this.minFlingVelocity = minFlingVelocity;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		switch (newState) {
			case RecyclerView.SCROLL_STATE_IDLE:
				imageLoader.resume();
				break;
			default:
				// Uses isFastScrolling from the latest onScrolled, so a slow drag does not trigger
				// a pause.
				if (pauseOnScroll || (pauseOnIdle && isFastScrolling)) {
					imageLoader.pause();
				}
				break;
		}
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if (!pauseOnScroll && pauseOnIdle) {
			long currentTime = System.currentTimeMillis();
			long timeDiff = currentTime - lastScrollTime;
			// Pixels per second since the previous callback: dy=30 over 10 ms gives 3000. On the
			// first call lastScrollTime is 0, so the velocity is near zero.
			double actualXVelocity = Math.abs(dx * 1000.0 / timeDiff);
			double actualYVelocity = Math.abs(dy * 1000.0 / timeDiff);
			isFastScrolling = actualXVelocity > minFlingVelocity || actualYVelocity > minFlingVelocity;
			lastScrollTime = currentTime;
		}
	}
}
