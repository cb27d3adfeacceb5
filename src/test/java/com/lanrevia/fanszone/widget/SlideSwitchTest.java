/*
 * Drives a SlideSwitch laid out at 130 by 30 pixels with hand-made touch streams, and records each
 * value the switch listener reports. A short drag from x 15 to 45 must report nothing, while a
 * drag to 85 must report true exactly once and leave slideOffset at 100.
 */
package com.lanrevia.fanszone.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The push and join-mode switches: a drag settles on the nearer end, and the listener hears only
 * real changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideSwitchTest {

	/**
	 * Sends a down, a move and an up at height 15, from fromX to toX and 50 ms apart, straight to
	 * onTouchEvent. It then idles the main looper for a second so anything the switch posted while
	 * settling runs.
	 */
	private static void drag(SlideSwitch view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 15, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 15, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 15, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void aDragPastTheMiddleTurnsItOverOnce() {
		SlideSwitch view = new SlideSwitch(RuntimeEnvironment.getApplication());
		view.measure(View.MeasureSpec.makeMeasureSpec(130, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 130, 30);
		List<Boolean> heard = new ArrayList<Boolean>();
		view.setSwitchListener(heard::add);
		// Set after the listener is attached; heard is still empty after the first drag, so this
		// call reported nothing.
		view.setChecked(false);

		// 30 pixels of travel stops short of the middle, so the switch springs back without a
		// change.
		drag(view, 15, 45);
		assertEquals(0, heard.size());
		// 70 pixels of travel passes the middle, so the switch settles at the far end.
		drag(view, 15, 85);
		assertEquals(1, heard.size());
		assertEquals(true, heard.get(0));
		assertEquals(100, view.slideOffset);
	}
}
