/*
 * Scroll listener that finds the last visible adapter position for a linear or staggered layout
 * manager, and triggers a load when the end of the list is near. Any other layout manager never
 * triggers it.
 */
package com.common.lib.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Calls {@link #onLoadMore()} while the list is scrolled towards its end and at most threshold
 * items remain below the last visible one. Subclasses decide whether a page is really loaded.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

	private final int threshold;

	public LoadMoreScrollListener(int threshold) {
		this.threshold = threshold;
	}

	public abstract void onLoadMore();

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// Movement back towards the start, and calls with no movement at all, never trigger a
		// load.
		if (dx <= 0 && dy <= 0) {
			return;
		}
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		int lastVisible = RecyclerView.NO_POSITION;
		if (layoutManager instanceof LinearLayoutManager) {
			lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			// Staggered grids report one last position per span, and the largest one is used.
			// Passing null lets the manager allocate the array.
			for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
				lastVisible = Math.max(lastVisible, position);
			}
		}
		// With 50 items, last visible 46 and threshold 3, 50 - 1 - 46 = 3 items remain, so
		// onLoadMore fires. It fires again on every further forward scroll while still in range.
		if (lastVisible != RecyclerView.NO_POSITION && layoutManager.getItemCount() - 1 - lastVisible <= threshold) {
			onLoadMore();
		}
	}
}
