/*
 * Extends a ListView so that it floats an optional header view beside the scrollbar thumb and
 * follows the thumb while the list scrolls. The view registers itself as its own scroll listener
 * and passes each event on to whatever listener a caller sets. Each time the scrollbars wake, the
 * header is shown and a hide task is pushed back. onMeasure caches the measure specs, and onScroll
 * reuses them to remeasure the header when the item under the thumb changes. The header is not a
 * real child, so layout and drawing place it by hand.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;

public class ExtendedListView extends ListView implements AbsListView.OnScrollListener {

	private OnScrollListener userScrollListener = null;
	View headerView = null;
	/**
	 * headerOffset is the header's top edge in list coordinates. headerPosition is the adapter
	 * position under the thumb centre and stays -1 until one is found. The two specs hold the last
	 * values seen by onMeasure.
	 */
	private int headerOffset = 0, headerPosition = -1, lastHeightMeasureSpec, lastWidthMeasureSpec;
	private Animation inAnimation = null;
	Animation outAnimation = null;
	private final Handler handler = new Handler();
	/**
	 * Posted each time the scrollbars wake and removed on detach.
	 */
	private final Runnable hideHeaderTask = new HideHeaderTask(this);
	private FastScroller fastScroller;

	public ExtendedListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public ExtendedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Registers through super because the override below only stores the caller's listener, so
		// the list's own callbacks still reach onScroll.
		super.setOnScrollListener(this);

		TypedArray a = context.obtainStyledAttributes(attrs, Attr.EXTENDED_LIST_VIEW);
		// With -1 no header is inflated, headerView stays null and every header branch below is
		// skipped.
		int headerLayout = a.getResourceId(Attr.HEADER_LAYOUT, -1);
		int inAnimation = a.getResourceId(Attr.IN_ANIMATION, AnimationIds.IN_ANIM);
		int outAnimation = a.getResourceId(Attr.OUT_ANIMATION, AnimationIds.OUT_ANIM);
		a.recycle();

		if (headerLayout != -1) {
			headerView = LayoutInflater.from(getContext()).inflate(headerLayout, this, false);
			headerView.setVisibility(View.GONE);
			requestLayout();
		}

		// The out animation takes the scrollbar fade duration, so the header fades together with
		// the bar; the in animation keeps its own duration.
		int animDuration = ViewConfiguration.getScrollBarFadeDuration();
		if (inAnimation > 0) this.inAnimation = AnimationUtils.loadAnimation(getContext(), inAnimation);
		if (outAnimation > 0) {
			this.outAnimation = AnimationUtils.loadAnimation(getContext(), outAnimation);
			this.outAnimation.setDuration(animDuration);
			this.outAnimation.setAnimationListener(new AnimationEndListener(this));
		}
	}

	@Override
	protected boolean awakenScrollBars(int startDelay, boolean invalidate) {
		// The header is shown or kept only when super reports that the scrollbars were awakened.
		boolean result = super.awakenScrollBars(startDelay, invalidate);
		if (result && headerView != null) {
			if (headerView.getVisibility() == View.GONE) {
				headerView.setVisibility(View.VISIBLE);
				if (inAnimation != null) headerView.startAnimation(inAnimation);
			}
			handler.removeCallbacks(hideHeaderTask);
			// Removing first leaves at most one pending hide, so each wake pushes the hide back to
			// now plus startDelay on the uptime clock.
			handler.postAtTime(hideHeaderTask, AnimationUtils.currentAnimationTimeMillis() + startDelay);
		}
		return result;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The header is drawn by hand after the items so it sits on top of them.
		if (headerView != null && headerView.getVisibility() == View.VISIBLE) drawChild(canvas, headerView, getDrawingTime());
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(hideHeaderTask);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			// Right-aligned just left of the scrollbar: a width of 480, a header of 100 and a bar
			// of 10 give x = 370.
			int offset = getMeasuredWidth() - headerView.getMeasuredWidth() - getVerticalScrollbarWidth();
			headerView.layout(offset, headerOffset, offset + headerView.getMeasuredWidth(), headerOffset + headerView.getMeasuredHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null && getAdapter() != null) {
			lastWidthMeasureSpec = widthMeasureSpec;
			lastHeightMeasureSpec = heightMeasureSpec;
			// Kept so onScroll can remeasure the header outside a measure pass.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Keeps the header view centred on the scrollbar thumb
		if (headerView != null && totalItemCount > 0) {
			int scrollHeight = getMeasuredHeight();
			int scrollExtent = computeVerticalScrollExtent();
			int scrollRange = computeVerticalScrollRange();
			int scrollOffset = computeVerticalScrollOffset();
			// Example: height 1000, extent 200, range 1000 give a thumb of 200; offset 400 gives a
			// position of round(800*400/800) = 400, so the centre is at 500.
			int thumbHeight = Math.round((float)scrollHeight * scrollExtent / scrollRange);
			int thumbPosition = Math.round((float)(scrollHeight - thumbHeight) * scrollOffset / (scrollRange - scrollExtent));
			int barWidth = getVerticalScrollbarWidth();
			// The thumb height is raised to at least twice the bar width before the centre is
			// taken.
			if (thumbHeight < barWidth * 2) thumbHeight = barWidth * 2;
			int thumbCenter = thumbPosition + thumbHeight / 2;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child != null && thumbCenter > child.getTop() && thumbCenter < child.getBottom()) {
					// Remeasures only when the position under the thumb changes, not on every
					// scroll event.
					if (headerPosition != firstVisibleItem + i) {
						headerPosition = firstVisibleItem + i;
						measureChild(headerView, lastWidthMeasureSpec, lastHeightMeasureSpec);
					}
					break;
				}
			}
			headerOffset = thumbCenter - headerView.getMeasuredHeight() / 2;
			int x = getMeasuredWidth() - headerView.getMeasuredWidth() - getVerticalScrollbarWidth();
			headerView.layout(x, headerOffset, x + headerView.getMeasuredWidth(), headerOffset + headerView.getMeasuredHeight());
		}
		// Forwarded whether or not a header exists.
		if (userScrollListener != null) userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (userScrollListener != null) userScrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void setOnScrollListener(OnScrollListener scrollListener) {
		userScrollListener = scrollListener;
	}

}
