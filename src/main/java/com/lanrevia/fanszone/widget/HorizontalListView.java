/*
 * Builds its children only in onLayout. Each pass clamps nextX to the range 0 to maxX and computes
 * dx = currentX - nextX. It moves children that dx pushes off either side into the recycled queue,
 * adds adapter items at both ends, and lays the children out from displayOffset.
 * HorizontalGestureListener moves nextX or starts a fling through handleFling. While the scroller
 * runs, each layout posts another one. Adapter changes arrive through HorizontalListObserver.
 */
package com.lanrevia.fanszone.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list whose items stand side by side and scroll horizontally. Only the items on screen are
 * children: child j shows adapter position leftViewIndex + 1 + j, and the views that scroll out
 * are handed back to the adapter for reuse.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	ListAdapter adapter;
	/** Position just left of the first child; -1 while the first item is on screen. */
	int leftViewIndex = -1;
	/** Position just right of the last child. */
	private int rightViewIndex;
	/** Scroll position the next layout moves to; gestures add to it. */
	int nextX;
	/**
	 * Scroll position the last layout applied.
	 */
	private int currentX;
	/**
	 * Stays at Integer.MAX_VALUE until the last item has been added, so until then scrolling to
	 * the right has no limit.
	 */
	private int maxX = Integer.MAX_VALUE;
	/** Left edge of the first child. */
	private int displayOffset;
	private boolean dataChanged;

	OnItemClickListener onItemClickListener;
	OnItemSelectedListener onItemSelectedListener;
	OnItemLongClickListener onItemLongClickListener;
	/** Told of a tap that hits no item. */
	View.OnClickListener onClickListener;

	/**
	 * Drives flings; its current x is used as the scroll position.
	 */
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final DataSetObserver observer = new HorizontalListObserver(this);
	/**
	 * Views removed from either end wait here, first in first out, and are offered to the adapter
	 * as convertView whatever their position was.
	 */
	private final Queue<View> recycled = new LinkedList<View>();

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this));
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter is unregistered first so its later changes no longer reach this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// A new adapter starts from position 0 with no children.
		reset();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		super.setOnItemClickListener(listener);
		// Kept here as well as in the base class so the gesture handling can reach the listener.
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		super.setOnItemLongClickListener(listener);
		onItemLongClickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		super.setOnItemSelectedListener(listener);
		onItemSelectedListener = listener;
	}

	/**
	 * AdapterView refuses click listeners; this one is told of taps beside the items.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// super is not called, because AdapterView throws on setOnClickListener.
		onClickListener = listener;
	}

	/** The next layout rebuilds the children from the adapter at the same scroll position. */
	void markDataChanged() {
		// The flag is picked up in onLayout, which keeps currentX across the rebuild.
		dataChanged = true;
	}

	/** Back to the first item, with no children. */
	synchronized void reset() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
		recycled.clear();
		removeAllViewsInLayout();
	}

	/** A touch stops a fling under way. */
	boolean handleDown() {
		scroller.forceFinished(true);
		return true;
	}

	boolean handleFling(float velocityX) {
		synchronized (this) {
			// The velocity is negated because a swipe to the left has negative velocity and should
			// raise the scroll x; the fling is bounded to the range 0 to maxX.
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Children get the event first, but the gesture detector always sees it too; the event
		// counts as handled if either one used it.
		boolean handled = super.dispatchTouchEvent(event);
		return gestureDetector.onTouchEvent(event) || handled;
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			// After reset, currentX is 0 and nextX is the old position, so dx = -oldX. The fill
			// then adds items from position 0 up past the old screen and shifts them left by oldX.
			// Items left of the screen stay children until a later layout removes them.
			int oldX = currentX;
			reset();
			nextX = oldX;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		// Clamping at either end also stops a fling that runs into it.
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}
		// Example: currentX 300 and nextX 340 give dx = -40, and every child moves 40px to the
		// left.
		int dx = currentX - nextX;
		removeHiddenItems(dx);
		fillItems(dx);
		positionItems(dx);
		currentX = nextX;
		// a fling goes on over the next frames
		if (!scroller.isFinished()) {
			// Posted rather than requested directly, because this runs inside a layout; each frame
			// of a fling gets its own pass.
			post(new RequestLayoutRunnable(this));
		}
	}

	private void removeHiddenItems(int dx) {
		View child = getChildAt(0);
		// Each child removed on the left adds its width to displayOffset, so the next child keeps
		// its place; leftViewIndex moves right with it.
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			recycled.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		// On the right, a child goes once its left edge, after the shift, is at or beyond the
		// view's width.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			recycled.offer(child);
			removeViewInLayout(child);
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void fillItems(int dx) {
		View last = getChildAt(getChildCount() - 1);
		// edge is measured before the shift, so it is compared with edge + dx.
		int edge = last == null ? 0 : last.getRight();
		while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			View child = addItem(rightViewIndex, -1);
			edge += child.getMeasuredWidth();
			// the last item's right edge is as far as the list scrolls
			if (rightViewIndex == adapter.getCount() - 1) {
				maxX = Math.max(currentX + edge - getWidth(), 0);
			}
			rightViewIndex++;
		}
		View first = getChildAt(0);
		edge = first == null ? 0 : first.getLeft();
		// Index 0 puts each new child in front. displayOffset moves left by its width so
		// positionItems starts the row at its left edge.
		while (edge + dx > 0 && leftViewIndex >= 0) {
			View child = addItem(leftViewIndex, 0);
			edge -= child.getMeasuredWidth();
			displayOffset -= child.getMeasuredWidth();
			leftViewIndex--;
		}
	}

	private View addItem(int position, int index) {
		// The queue gives null when it is empty; the view it gives may come from any position.
		View child = adapter.getView(position, recycled.poll(), this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			// Default params when the adapter's view has none: content width, full height.
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);
		// The specs ignore the params: a child is at most as wide and as tall as the list, even
		// with MATCH_PARENT height.
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
		return child;
	}

	private void positionItems(int dx) {
		if (getChildCount() > 0) {
			// displayOffset takes the scroll shift; children are then laid out end to end from it,
			// top at 0, at their measured sizes.
			displayOffset += dx;
			int left = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int width = child.getMeasuredWidth();
				child.layout(left, 0, left + width, child.getMeasuredHeight());
				left += width;
			}
		}
	}
}
