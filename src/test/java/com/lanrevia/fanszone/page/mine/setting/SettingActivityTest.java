/*
 * Exercises SettingActivity. The exit row is tapped with a real touch pair while its frames are
 * drawn, and the test waits for the token to become invalid and the page to close. The push switch
 * is toggled on two fresh pages to show the second page starts from the state the first one saved.
 * A seeded image-cache entry is removed when the cache row is clicked. The backend starts once for
 * the class and the app restarts before each test.
 */
package com.lanrevia.fanszone.page.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.page.StartSupport;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;

/**
 * U7 and U15: logging out from Settings, the push switch that keeps its state, and clearing the
 * cache.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	@BeforeClass
	public static void backend() {
		StartSupport.startBackend();
	}

	@Before
	public void restartApp() {
		TestApp.restart();
	}

	@Test
	public void theExitRowLogsOut() {
		// Logs in first, because the exit row is checked as visible and logging out needs a valid
		// token to end.
		StartSupport.login("leo", "leo123");
		SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
		View exit = page.findViewById(R.id.mine_setting_exit_layout);
		assertEquals(View.VISIBLE, exit.getVisibility());
		// A down and an up at the same point, 50 ms apart, make a tap that the view handles itself
		// rather than through performClick.
		exit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		exit.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
		for (int frame = 0; frame < 60; frame++) { // each frame of the ripple on a canvas of its own
			exit.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
		}
		// Logout is checked on both ends: the application's token is no longer valid and the
		// settings page closes.
		StartSupport.waitFor("the logout", () -> !FZApplication.getInstance().isTokenValid() && page.isFinishing());
	}

	/**
	 * Builds a new page on every call so the switch starts from the saved state. Returns the toast
	 * the toggle showed after one second of posted work.
	 */
	private static String togglePush() {
		SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The version line shows the app's version name as the page opens.
		assertEquals("2.10.3", ((TextView) page.findViewById(R.id.mine_setting_version_tv)).getText().toString());
		page.findViewById(R.id.mine_setting_push_slideswitch).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void thePushSwitchStartsFromTheKeptState() {
		// The first toggle turns push off, and JPush reports itself stopped.
		assertEquals("消息推送已关闭", togglePush());
		assertTrue(JPushInterface.isPushStopped(FZApplication.getInstance()));
		// a new page starts off, so a click turns push on again
		assertEquals("消息推送已开启", togglePush());
	}

	@Test
	public void cleaningTheCacheEmptiesTheImageCache() throws Exception {
		DiskCache images = ImageLoader.getInstance().getDiskCache();
		// Puts a 2048-byte entry under the key "picture" before the page opens, so the clean has
		// something to remove.
		images.save("picture", new ByteArrayInputStream(new byte[2048]), null);
		SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
		page.findViewById(R.id.mine_setting_cache_layout).performClick();
		// Checked right after the click, with no wait, together with the done toast.
		assertFalse(images.get("picture").exists());
		assertEquals(page.getString(R.string.cache_clean_done), ShadowToast.getTextOfLatestToast());
	}
}
