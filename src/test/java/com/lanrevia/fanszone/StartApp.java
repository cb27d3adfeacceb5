/*
 * Runs the app start to end under Robolectric against local servers. EntryActivity is followed to
 * GuideActivity and then to MainActivity through the intents each one starts. After that, the
 * Square tab's visible texts are printed once they stop changing, and on x86-64 the window is also
 * drawn to a PNG. The backend and report hosts are passed in through system properties before any
 * activity is built. Two helpers handle the timing: run pumps the main looper for a set time, and
 * next waits for the next activity an activity starts.
 */
package com.lanrevia.fanszone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bugtags.library.core.Environment2;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.page.EntryActivity;
import com.lanrevia.fanszone.page.GuideActivity;
import com.lanrevia.fanszone.page.MainActivity;
import com.lanrevia.fanszone.stub.report.ReportServer;
import com.lanrevia.fanszone.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start program: runs the app against the backend replacement on 127.0.0.1, from
 * EntryActivity through the splash and the guide to MainActivity, then prints the visible texts of
 * the Square tab's window and, where Robolectric draws natively, writes it to start-square.png in
 * the build folder. Not a test: Surefire runs it only when named, with
 * {@code mvn -B -ntp test -Dtest=StartApp}.
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
	/** Robolectric draws real pixels only with its native graphics, which it ships for x86-64. */
	static final boolean DRAWS = System.getProperty("os.arch").matches("amd64|x86_64");

	/**
	 * The static block runs when this class is loaded, before Robolectric sets up its environment,
	 * so the graphics mode can still be changed.
	 */
	public static final class Runner extends RobolectricTestRunner {
		static {
			if (DRAWS) {
				System.setProperty("robolectric.graphicsMode", "NATIVE");
			}
		}

		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}
	}

	/** Runs the main looper for the given time. */
	private static void run(long millis) throws InterruptedException {
		// Unlike a single idle call, this keeps idling for the full time, so work that other
		// threads post back to the main looper also runs.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private static Intent next(android.app.Activity activity) throws InterruptedException {
		// Waits for about 5 seconds at most, 500 rounds of 10 ms, and then fails with the name of
		// the activity that opened nothing.
		for (int i = 0; i < 500; i++) {
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) {
				System.out.println("-> " + intent.getComponent().getShortClassName());
				return intent;
			}
			run(10);
		}
		throw new IllegalStateException(activity + " opened no page");
	}

	private static void texts(View view, String indent, List<String> out) {
		// An invisible view's whole subtree is skipped, including any visible children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Newlines become spaces so that each text prints on one line; the indent grows by two
			// spaces per level of the tree.
			out.add(indent + ((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), indent + "  ", out);
			}
		}
	}

	@Test
	public void start() throws Exception {
		// BackendServer.start returns the port, and the host is built from it.
		String host = "http://127.0.0.1:" + BackendServer.start();
		// The hosts are set as system properties before the first activity is built.
		System.setProperty(ServerEnvironment.HOST_PROPERTY, host);
		System.out.println("backend replacement: " + host);
		String reports = "http://127.0.0.1:" + ReportServer.start();
		System.setProperty(Environment2.HOST_PROPERTY, reports);
		System.out.println("report-service replacement: " + reports);

		EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next(entry)).setup().get();
		ViewPager slides = guide.findViewById(R.id.guide_viewpager);
		// The last slide is selected before guide_go is clicked.
		slides.setCurrentItem(slides.getAdapter().getCount() - 1);
		guide.findViewById(R.id.guide_go).performClick();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next(guide)).setup().get();

		View window = main.getWindow().getDecorView();
		List<String> shown = new ArrayList<String>();
		// The loop stops after 10 rounds in a row with the same text list, about 1 second
		// unchanged, or after 100 rounds, about 10 seconds.
		for (int settled = 0, tries = 0; settled < 10 && tries < 100; tries++) {
			run(100);
			List<String> now = new ArrayList<String>();
			texts(window, "", now);
			settled = now.equals(shown) ? settled + 1 : 0;
			shown = now;
		}
		System.out.println("Square tab:");
		// The smallest amount of leading and trailing whitespace across all lines is found, and
		// that many leading characters are cut from each line. If shown is empty, the value stays
		// at Integer.MAX_VALUE but is never used.
		int indent = Integer.MAX_VALUE;
		for (String text : shown) {
			indent = Math.min(indent, text.length() - text.trim().length());
		}
		for (String text : shown) {
			System.out.println(text.substring(indent));
		}

		if (DRAWS) {
			Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
			window.draw(new Canvas(bitmap));
			// The file goes to the folder named by the build.dir property, or to "target" if that
			// property is not set.
			File png = new File(System.getProperty("build.dir", "target"), "start-square.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("window drawn to " + png.getAbsolutePath());
		}
		BackendServer.stop();
		ReportServer.stop();
	}
}
