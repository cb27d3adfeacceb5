/*
 * Drives MainActivity's tab bar and back key. It also checks that the club dot appears once a
 * logged-in user's data has loaded, and that the event_club_latest_post_updated broadcast hides
 * it. Restarting the application before each test gives each one a fresh tab state, with no login
 * unless the test logs in.
 */
package com.lanrevia.fanszone.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * S2: the main page's tabs, its back key, and the broadcasts that drive the tab dots.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@BeforeClass
	public static void backend() {
		StartSupport.startBackend();
	}

	@Before
	public void restartApp() {
		TestApp.restart();
	}

	@Test
	public void backGoesToTheSquareThenExitsOnASecondPress() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View square = main.findViewById(R.id.square_tab);
		assertTrue(square.isSelected());
		main.findViewById(R.id.mine_tab).performClick();
		assertFalse(square.isSelected());

		// Back from another tab selects the square tab instead of leaving.
		main.onBackPressed();
		assertTrue(square.isSelected());
		// On the square tab the first back only shows the exit hint toast; the next back finishes
		// the activity.
		main.onBackPressed();
		assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void theNoticeOfANewClubPostShowsTheClubDotUntilThePostIsSeen() {
		StartSupport.login("leo", "leo123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View clubPoint = main.findViewById(R.id.club_point);
		StartSupport.waitFor("the club dot", () -> clubPoint.getVisibility() == View.VISIBLE);

		main.sendBroadcast(new Intent("event_club_latest_post_updated"));
		// Idling the main looper delivers the broadcast to its receiver before the visibility is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, clubPoint.getVisibility());
	}
}
