/*
 * TextView styled as a small badge: bold white text on a rounded, partly transparent red
 * background. FrameLayout gravity and margins place it at a corner or the centre of its parent.
 * The constructor does all the work: it sets the defaults, builds the background and layout
 * params, and marks the badge shown, and isShown then reports that flag.
 */
package com.common.lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * 角标视图
 */

@SuppressLint("RtlHardcoded")
public class BadgeView extends TextView {

	/**
	 * 角标位置
	 */
	private static final int POSITION_TOP_LEFT = 1;
	private static final int POSITION_TOP_RIGHT = 2;
	private static final int POSITION_BOTTOM_LEFT = 3;
	private static final int POSITION_BOTTOM_RIGHT = 4;
	private static final int POSITION_CENTER = 5;

	private static final int defaultColor = Color.parseColor("#CCFF0000");

	private View target;

	private int tabIndex;

	/**
	 * 定位
	 */
	private int position;

	/**
	 * 水平边距
	 */
	private int horizontalMargin;

	/**
	 * 垂直边距
	 */
	private int verticalMargin;

	/**
	 * 背景色
	 */
	private int backgroundColor;

	/**
	 * Rounded shape built per instance and used as the background only when none came from XML or
	 * a style.
	 */
	private ShapeDrawable background;

	/**
	 * 显示动画效果
	 */
	private static Animation showAnimation;

	/**
	 * 隐藏动画效果
	 */
	private static Animation hideAnimation;

	/**
	 * Context
	 */
	private Context context;

	/**
	 * 是否显示出来
	 */
	private boolean shown;

	/**
	 * Delegates with the platform textViewStyle so theme TextView attributes still apply.
	 */
	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		this.target = null;
		this.tabIndex = 0;

		this.position = POSITION_TOP_RIGHT;
		// Both margins start at 5dp, converted to pixels for the current display.
		this.horizontalMargin = dpToPx(5);
		this.verticalMargin = this.horizontalMargin;
		this.backgroundColor = defaultColor;

		setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dpToPx(5);
		setPadding(paddingPixels, 0, paddingPixels, 0);

		setTextColor(Color.WHITE);

		// The two animations are static, so each new badge replaces the instances that every badge
		// shares; each fades over 200 ms.
		showAnimation = new AlphaAnimation(0, 1);
		showAnimation.setInterpolator(new DecelerateInterpolator());
		showAnimation.setDuration(200);

		hideAnimation = new AlphaAnimation(1, 0);
		hideAnimation.setInterpolator(new AccelerateInterpolator());
		hideAnimation.setDuration(200);

		shown = false;

		if (target != null) {

			View v = target;

			ViewGroup.LayoutParams params = v.getLayoutParams();
			ViewParent container = v.getParent();

			FrameLayout badgeContainer = new FrameLayout(this.context);

			if (v instanceof TabWidget) {
				v = ((TabWidget) v).getChildTabViewAt(tabIndex);
				target = v;

				((ViewGroup) v).addView(badgeContainer,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
				this.setVisibility(BadgeView.GONE);
				badgeContainer.addView(this);
			} else {
				ViewGroup group = ((ViewGroup) container);
				int index = group.indexOfChild(v);

				group.removeView(v);

				group.addView(badgeContainer, index, params);

				badgeContainer.addView(v);

				this.setVisibility(BadgeView.GONE);
				badgeContainer.addView(this);

				group.invalidate();
			}

		} else {
			// A background supplied by XML attributes or a style is kept as is.
			if (getBackground() == null) {

				if (background == null) {
					int dip = dpToPx(8);
					// RoundRectShape takes eight radii, an x and y pair for each of the four
					// corners, so every corner is rounded by 8dp.
					float[] corners = new float[] { dip, dip, dip, dip, dip,
							dip, dip, dip };
					RoundRectShape r = new RoundRectShape(corners, null, null);
					background = new ShapeDrawable(r);
					background.getPaint().setColor(backgroundColor);
				}

				setBackgroundDrawable(background);
			}

			// These are FrameLayout params, so gravity and margins only take effect when the badge
			// sits in a FrameLayout.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			// With the default top-right position, gravity is TOP|RIGHT and only the top and right
			// margins are set. A position matching no case leaves gravity unset and margins at
			// zero.
			switch (position) {
			case POSITION_BOTTOM_LEFT:
				lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
				lp.setMargins(horizontalMargin, 0, 0, verticalMargin);
				break;
			case POSITION_BOTTOM_RIGHT:
				lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				lp.setMargins(0, 0, horizontalMargin, verticalMargin);
				break;
			case POSITION_TOP_LEFT:
				lp.gravity = Gravity.TOP | Gravity.LEFT;
				lp.setMargins(horizontalMargin, verticalMargin, 0, 0);
				break;
			case POSITION_TOP_RIGHT:
				lp.gravity = Gravity.TOP | Gravity.RIGHT;
				lp.setMargins(0, verticalMargin, horizontalMargin, 0);
				break;
			case POSITION_CENTER:
				lp.gravity = Gravity.CENTER;
				lp.setMargins(0, 0, 0, 0);
				break;
			}

			setLayoutParams(lp);
			setVisibility(BadgeView.VISIBLE);

			shown = true;

		}
	}

	private int dpToPx(int dp) {
		// applyDimension returns a float that the cast truncates: 5dp at density 1.5 is 7.5 and
		// becomes 7 pixels.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	@Override
	public boolean isShown() {
		// Reports the flag set in the constructor instead of View's check of its own and its
		// ancestors' visibility.
		return shown;
	}
}
