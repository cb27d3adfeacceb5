/*
 * Drives the SDK's two report triggers under Robolectric. Each test starts the SDK against the
 * local ReportServer and hands the service intents the SDK queues to one BugtagsService built by
 * hand. It then sends a start_type 9 command to pick the mode and puts a plain activity in front.
 * The button test finds the floating window by its fabButton, taps it and clicks the menu's first
 * item, while the shake test feeds accelerometer readings to the service's sensor manager. Both
 * then read the next activity started from the front screen.
 */
package com.bugtags.library.fab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bugtags.library.BugtagsActivity;
import com.bugtags.library.BugtagsService;
import com.bugtags.library.Bugtags;
import com.bugtags.library.StartOptions;
import com.bugtags.library.StartOptionsBuilder;
import com.bugtags.library.core.Environment2;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.stub.report.ReportServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.function.Predicate;

/**
 * B1, reporting: in button mode the floating button's report, in shake mode a shake,
 * captures the current screen and opens BugtagsActivity with the screenshot. The SDK starts as the
 * app starts it, the service gets every command the SDK sends it, and the test's own start_type 9
 * command picks the mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTriggerTest {
	private Application app;
	private BugtagsService service;

	@BeforeClass
	public static void reportServer() {
		// Runs once per class and before any test starts the SDK, so every start in this class
		// already sees the local server's host.
		System.setProperty(Environment2.HOST_PROPERTY, "http://127.0.0.1:" + ReportServer.start());
	}

	@Before
	public void start() {
		app = RuntimeEnvironment.getApplication();
		// In Robolectric, the services the SDK starts are only recorded on the application and not
		// run, which is why deliver() passes them on by hand.
		Bugtags.start("", app, new StartOptions(new StartOptionsBuilder().enableFeedback()));
		// setupService creates the service and runs onCreate once, and every later command goes to
		// this same instance, so state built up by earlier commands stays in one place.
		service = Robolectric.setupService(BugtagsService.class);
	}

	/** Hands the service the commands sent to it so far, as the system does. */
	private void deliver() {
		// Idling first lets work already posted to the main looper queue its service starts before
		// the queue is drained.
		shadowOf(Looper.getMainLooper()).idle();
		// Drains until getNextStartedService returns null, and idling after each command lets any
		// command it triggers join the same loop.
		for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
			service.onStartCommand(command, 0, 0);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The mode command, then an app screen in front. */
	private Activity screenInMode(int mode) {
		deliver();
		// Called directly after the start-up commands are drained; mode 2 is used for the button
		// test and mode 1 for the shake test.
		service.onStartCommand(new Intent(app, BugtagsService.class).putExtra("start_type", 9)
				.putExtra("invocation_event_type", mode), 0, 0);
		// setup runs create, start and resume, so the app has a screen in front, and the next
		// deliver passes on whatever was queued since.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		deliver();
		return screen;
	}

	private static void assertReportOpensWithScreenshot(Activity screen) {
		// The file_path extra must name a file that already holds bytes, so a capture that wrote
		// nothing fails the length check.
		Intent report = StartSupport.nextStarted(screen);
		assertEquals(BugtagsActivity.class.getName(), report.getComponent().getClassName());
		assertTrue(new File(report.getStringExtra("file_path")).length() > 0);
	}

	/** The first window that the service's window manager shows and that matches. */
	private View window(Predicate<View> match) {
		// Windows the service adds go through the shadowed window manager, which lists them in
		// getViews(), so the floating button and its menu are found without a display.
		ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
		for (View view : windows.getViews()) {
			if (match.test(view)) {
				return view;
			}
		}
		// Returns null when nothing matches; callers assert on the result or cast it.
		return null;
	}

	@Test
	public void buttonModeReportsFromTheButton() {
		Activity screen = screenInMode(2);
		View button = window(view -> view.findViewById(R.id.fabButton) != null);
		assertNotNull("the floating button", button);
		// a tap opens the menu, whose first item is report
		long now = SystemClock.uptimeMillis();
		// Down and up share one time and one point (10, 10), so there is no movement between them.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		FabMenuLayout menu = (FabMenuLayout) window(view -> view instanceof FabMenuLayout);
		assertEquals(View.VISIBLE, menu.getVisibility());
		menu.getChildAt(0).performClick();
		assertReportOpensWithScreenshot(screen);
	}

	@Test
	public void shakeModeReportsOnAShake() {
		SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is registered before screenInMode, so it already exists when shake mode is
		// chosen.
		shadowOf(sensors).addSensor(accelerometer);
		Activity screen = screenInMode(1);
		// three swings above the threshold, each followed by the phone at rest
		for (int i = 0; i < 6; i++) {
			// Even steps send 20 on x and odd steps 0, with 9.8 on z throughout: i = 0, 2, 4 give
			// the swings and 1, 3, 5 the rests.
			float swing = i % 2 == 0 ? 20f : 0f;
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {swing, 0f, 9.8f}).build());
		}
		assertReportOpensWithScreenshot(screen);
	}
}
