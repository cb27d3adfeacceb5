/*
 * Stretching is driven from onTouchEvent. A downward move while the view is scrolled to the top
 * creates a PullOffsetCalculator. The calculator maps the drag to a header height, which is
 * applied through the header's layout params. Up or cancel drops the calculator and restores the
 * rest height. startY is also recorded in onInterceptTouchEvent because a down that lands on a
 * child may never reach onTouchEvent.
 */
package com.lanrevia.fanszone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose header (a background image) stretches while the content is pulled down from
 * the top, and goes back to its height on release.
 */
public class PullScrollView extends ScrollView {
	private View headerView;
	/** The header's height at rest. */
	private int headerHeight;
	/** Non-null while the header is being pulled. */
	private PullOffsetCalculator calculator;
	private float startY;

	public PullScrollView(Context context) {
		super(context);
	}

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The header to stretch, at the height its layout params give. */
	public final void setHeaderView(View view) {
		headerView = view;
		// The view must already have layout params, and their height must be a pixel size for the
		// stretch to start from.
		headerHeight = view.getLayoutParams().height;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (headerView != null) {
			switch (ev.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					startY = ev.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					float deltaY = ev.getY() - startY;
					// A pull starts only at the very top and only when the finger moves down from
					// startY.
					if (calculator == null && getScrollY() == 0 && deltaY > 0) {
						calculator = new PullOffsetCalculator(this, getScrollY(), headerHeight);
					}
					if (calculator != null) {
						// The header never goes below its rest height. Returning true consumes the
						// move so the ScrollView does not scroll while the header stretches.
						setHeaderHeight(Math.max(headerHeight, calculator.computeOffset(deltaY)));
						return true;
					}
					// While no pull is under way, startY follows the finger, so a pull counts from
					// where the content reached the top, not from the first touch.
					startY = ev.getY();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					if (calculator != null) {
						calculator = null;
						// The header snaps back without animation, and the up event is consumed.
						setHeaderHeight(headerHeight);
						return true;
					}
					break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		params.height = height;
		headerView.setLayoutParams(params);
	}
}
