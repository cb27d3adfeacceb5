/*
 * Turns gestures on a HorizontalListView into list actions. Down and fling go to the list's own
 * handlers. A scroll adds its distance to nextX under the list's lock and requests layout. Taps
 * and long presses find the child under the finger by its on-screen rectangle and report its
 * adapter position, leftViewIndex + 1 + child index, to the list's listeners.
 */
package com.lanrevia.fanszone.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView list;
	
    HorizontalGestureListener(HorizontalListView listView) {
		this.list = listView;
	}
	
	/**
	 * Compares raw screen coordinates with the child's on-screen bounds, so parent scroll offsets
	 * do not matter. For example, a view at (40,100) sized 120x80 covers 40..160 by 100..180, so a
	 * raw touch at (150,170) is inside.
	 */
	private static boolean isEventInView(MotionEvent event,
										 View view) {
		Rect rect = new Rect();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int i = location[0];
		int j = view.getWidth() + i;
		int k = location[1];
		rect.set(i, k, j, k + view.getHeight());
		return rect.contains((int) event.getRawX(),
								  (int) event.getRawY());
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		return this.list.handleDown();
	}

	@Override
	public final boolean onFling(MotionEvent event1,
			MotionEvent event2, float velocityX, float velocityY) {
		return this.list.handleFling(velocityX);
	}

	@Override
	public final void onLongPress(MotionEvent event) {
		int i = this.list.getChildCount();
		// Stops at the first child containing the press. If no child contains it, nothing is
		// reported.
		for (int j = 0;; j++) {
			if (j >= i)
				return;
			View child = this.list.getChildAt(j);
			if (!isEventInView(event, child))
				continue;
			if (this.list.onItemLongClickListener != null) {
				AdapterView.OnItemLongClickListener longClickListener = this.list.onItemLongClickListener;
				HorizontalListView listView = this.list;
				longClickListener.onItemLongClick(
						listView, child, this.list.leftViewIndex + 1 + j,
						this.list.adapter.getItemId(j + (1 + this.list.leftViewIndex)));
			}
			break;
		}
	}

	@Override
	public final boolean onScroll(MotionEvent event1,
			MotionEvent event2, float distanceX, float distanceY) {
		// Uses the same lock the data observer holds while marking changes, so scroll updates to
		// nextX do not interleave with that.
		synchronized (this.list) {
			HorizontalListView listView = this.list;
			// GestureDetector reports distanceX as previous minus current x, so dragging the
			// finger left makes nextX grow.
			listView.nextX += (int) distanceX;
		}
		this.list.requestLayout();
		return true;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		for (int i = 0;; i++) {
			if (i >= this.list.getChildCount()) {
				// A tap beside the items goes to the list's own click listener.
				if (this.list.onClickListener != null)
					this.list.onClickListener.onClick(this.list);
				return true;
			}
			View child = this.list.getChildAt(i);
			if (!isEventInView(event, child))
				continue;
			// Both the item-click and item-selected listeners fire for the same child.
			if (this.list.onItemClickListener != null) {
				AdapterView.OnItemClickListener clickListener = this.list.onItemClickListener;
				HorizontalListView listView = this.list;
				clickListener.onItemClick(listView,
						child, this.list.leftViewIndex + 1 + i,
						this.list.adapter.getItemId(i + (1 + this.list.leftViewIndex)));
			}
			if (this.list.onItemSelectedListener != null) {
				AdapterView.OnItemSelectedListener selectedListener = this.list.onItemSelectedListener;
				HorizontalListView listView = this.list;
				selectedListener.onItemSelected(listView,
						child, this.list.leftViewIndex + 1 + i,
						this.list.adapter.getItemId(i + (1 + this.list.leftViewIndex)));
			}
			break;
		}
		return true;
	}
}
