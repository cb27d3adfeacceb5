/*
 * The state lives in isOpen. The knob's slideOffset and the green overlay's alpha move together,
 * and onDraw paints from both. A drag beyond touchSlop moves the knob directly. On release,
 * slideTo animates to the nearer end, or a tap without a drag goes through performClick, which
 * turns the switch over. onSizeChanged sets the knob's range and places the knob for the current
 * state again.
 */
package com.lanrevia.fanszone.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.common.lib.util.ActivityUtils;

/**
 * 滑动开关: a track with a round knob. A tap turns it over, a drag puts the knob on the nearer
 * end; the listener hears each change of state, but not {@link #setChecked(boolean)}.
 */
public class SlideSwitch extends View {
	private static final int COLOR_OFF = 0xFFCCCCCC;
	private static final int COLOR_ON = 0xFF4CAF50;

	boolean isOpen;
	SwitchListener listener;
	/** Knob position from the left edge, between minOffset and maxOffset. */
	int slideOffset;
	int minOffset;
	int maxOffset;
	/** Where the knob rests for the current state. */
	int restOffset;
	/** Opacity of the "on" colour over the track, following the knob. */
	int alpha;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final int touchSlop;
	private float downX;
	private int downOffset;
	private boolean dragging;

	public SlideSwitch(Context context) {
		this(context, null);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setClickable(true);
	}

	/** Sets the state at once, without animation and without telling the listener. */
	public final void setChecked(boolean checked) {
		isOpen = checked;
		// Before the first size, maxOffset is 0, so the knob rests at 0; onSizeChanged calls this
		// again to place it.
		restOffset = checked ? maxOffset : minOffset;
		slideOffset = restOffset;
		alpha = checked ? 255 : 0;
		refresh();
	}

	public final void setSwitchListener(SwitchListener listener) {
		this.listener = listener;
	}

	final void refresh() {
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for 52x30 dp; resolveSize lets an exact or at-most spec from the parent override
		// that.
		setMeasuredDimension(resolveSize(ActivityUtils.dpToPx(getContext(), 52), widthMeasureSpec),
				resolveSize(ActivityUtils.dpToPx(getContext(), 30), heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The knob is as tall as the view, so it travels the width less its own diameter.
		minOffset = 0;
		// Example: 52x30 dp at density 2 gives w 104 and h 60, so maxOffset is 44.
		maxOffset = Math.max(0, w - h);
		setChecked(isOpen);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		float radius = h / 2f;
		rect.set(0, 0, w, h);
		paint.setColor(COLOR_OFF);
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setColor(COLOR_ON);
		// setAlpha must come after setColor, which takes its alpha from the colour's own channel.
		paint.setAlpha(Math.max(0, Math.min(255, alpha)));
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setColor(Color.WHITE);
		// The knob's centre is slideOffset plus the radius, and it is 2dp smaller than the track's
		// height.
		canvas.drawCircle(slideOffset + radius, radius, radius - ActivityUtils.dpToPx(getContext(), 2), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downOffset = slideOffset;
				dragging = false;
				if (getParent() != null) {
					// Keeps a scrolling parent from taking over the drag.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				float dx = event.getX() - downX;
				if (!dragging && Math.abs(dx) > touchSlop) {
					dragging = true;
				}
				if (dragging) {
					slideOffset = Math.max(minOffset, Math.min(maxOffset, downOffset + (int) dx));
					// Proportional fade: an offset of 22 out of 44 gives alpha 127.
					alpha = maxOffset > 0 ? 255 * slideOffset / maxOffset : 0;
					refresh();
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (dragging) {
					// The knob goes to the nearer end. With a range of 0 to 44, an offset of 23
					// gives 46 > 44 and turns the switch on; exactly 22 goes back to off.
					slideTo(slideOffset * 2 > minOffset + maxOffset);
				} else {
					performClick();
				}
				return true;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture returns the knob to the end for the state it already has.
				slideTo(isOpen);
				return true;
			default:
				return true;
		}
	}

	/** A click turns the switch over. */
	@Override
	public boolean performClick() {
		// super runs the click listener and sends the accessibility event before the switch starts
		// to turn over.
		super.performClick();
		slideTo(!isOpen);
		return true;
	}

	/** Moves the knob to the end for the given state; the state changes when it gets there. */
	private void slideTo(boolean checked) {
		// The animation starts from wherever the knob is now, so a released drag goes on from the
		// finger's position, over 200 ms.
		ValueAnimator animator = ValueAnimator.ofInt(slideOffset, checked ? maxOffset : minOffset);
		animator.setDuration(200);
		animator.addUpdateListener(new SlideSwitchUpdateListener(this));
		animator.addListener(new SlideSwitchAnimatorListener(this, checked));
		animator.start();
	}
}
