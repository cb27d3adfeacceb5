/*
 * Turns each touch-down on a view into a key by splitting the view into a 4x4 grid, then shifts it
 * into LoginActivity.keySequence. When the last twelve keys equal a fixed value, it raises
 * LogUtils to log everything, shows the environment button, and shows a struck-through toast
 * noting that logging is on. It always returns false, so the touch is never consumed and the
 * view's own handling still runs.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.common.lib.util.LogUtils;

/**
 * 可连续的触摸序列
 */
final class SecretTouchListener implements View.OnTouchListener {
	final LoginActivity activity;
	private final int[] columnKeys;
	private final int[] rowKeys;
	private final Button secretButton;

	SecretTouchListener(LoginActivity activity, int[] columnKeys, int[] rowKeys, Button secretButton) {
		this.activity = activity;
		this.columnKeys = columnKeys;
		this.rowKeys = rowKeys;
		this.secretButton = secretButton;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 顺序数组Key
			int x = 0;
			// 静态行列Key
			int key;
			int y = 0;

			float rawX;
			float rawY;
			int[] location = new int[2];
			v.getLocationOnScreen(location);

			// Raw screen coordinates minus the view's screen position give the touch point
			// relative to the view.
			rawX = event.getRawX() - location[0];
			rawY = event.getRawY() - location[1];

			float xRatio = (rawX / v.getWidth());
			// Scales the position to a column from 0 to 3 and clamps it to the array. For example,
			// on a 400-pixel-wide view, rawX 150 gives (int)(0.375*4) = 1. A touch exactly on the
			// right edge gives 4, which is clamped to 3.
			x = (int) (xRatio * 4);
			x = Math.min(Math.max(x, 0), columnKeys.length - 1);

			float yRatio = (rawY / v.getHeight());
			y = (int) (yRatio * 4);
			y = Math.min(Math.max(y, 0), rowKeys.length - 1);

			// A nonzero row key wins. For a 400x400 view, a touch at (150, 50) has row 0, and
			// rowKeys[0] = 1, so key = 1. A touch at (150, 150) has row 1, where rowKeys[1] = 0,
			// so the column key columnKeys[1] = 5 is used.
			if (rowKeys[y] > 0)
				key = rowKeys[y];
			else
				key = columnKeys[x];

			// Each tap adds one hex digit. The mask keeps 48 bits, which is the last 12 taps. For
			// example, a sequence ending ...1 followed by key 5 becomes ...15. Every key in the
			// arrays is at most 6, so it fits in its 4 bits.
			activity.keySequence = ((activity.keySequence << 4) | key) & 0xffffffffffffL;

			// The comparison is repeated on every tap, so the match can fire again on later taps
			// whenever the last twelve keys match.
			if (activity.keySequence == 0x112234345656L) {
				LogUtils.setLevel(LogUtils.LEVEL_ALL);

				secretButton.setVisibility(View.VISIBLE);
				SpannableStringBuilder builder = new SpannableStringBuilder("啊哈！我有30条命啦！");
				StrikethroughSpan span = new StrikethroughSpan();
				builder.setSpan(span, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				activity.showLongToast(builder.append("\nLog已开启"));
			}
		}
		return false;
	}
}
