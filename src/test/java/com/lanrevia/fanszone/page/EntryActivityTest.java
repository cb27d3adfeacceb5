/*
 * Walks the start sequence on one application. The first EntryActivity opens GuideActivity and
 * closes. On the guide's last page the go view appears, and clicking it opens MainActivity and
 * stores guide version 1. A second EntryActivity then goes straight to MainActivity. The backend
 * starts once for the class, and the application restarts before each test, so each test begins as
 * a first run.
 */
package com.lanrevia.fanszone.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanrevia.fanszone.AppGlobals;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.helper.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * S1: the start goes through the splash to the guide on a first run, and from there, or on a later
 * run, to the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
	@BeforeClass
	public static void backend() {
		StartSupport.startBackend();
	}

	@Before
	public void restartApp() {
		TestApp.restart();
	}

	@Test
	public void firstRunShowsTheGuideThenTheMainPage() {
		EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
		android.content.Intent next = StartSupport.nextStarted(entry);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		StartSupport.waitFor("the splash to close", entry::isFinishing);
		// By the time the splash closes it has also written a non-empty launcher icon file.
		assertTrue(new File(AppGlobals.launcherIconPath).length() > 0);

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		ViewPager pager = guide.findViewById(R.id.guide_viewpager);
		assertEquals(5, pager.getAdapter().getCount());
		View go = guide.findViewById(R.id.guide_go);
		// The go view stays hidden until the pager reaches the last of the five pages, index 4.
		assertEquals(View.GONE, go.getVisibility());
		pager.setCurrentItem(4);
		assertEquals(View.VISIBLE, go.getVisibility());
		go.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, UserPrefs.getPreferences(guide, false).getInt("key_guide_version", 0));

		// No restart comes before this second start, so the guide version stored by the click
		// above is what sends it to MainActivity.
		EntryActivity again = Robolectric.buildActivity(EntryActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), StartSupport.nextStarted(again).getComponent().getClassName());
	}
}
