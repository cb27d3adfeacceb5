/*
 * Opens ImageBrowseActivity on three image URLs at index 1. It checks that the counter is
 * one-based and follows the pager: index 1 shows "2/3", and turning to index 2 shows "3/3".
 */
package com.lanrevia.fanszone.page;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * S4: the image browser opens at the given image and counts the pages as they turn.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowseActivityTest {
	@Test
	public void theCounterFollowsThePager() {
		ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class, ImageBrowseActivity.newIntent(
				RuntimeEnvironment.getApplication(), Arrays.asList("http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg", "http://127.0.0.1:9/c.jpg"), 1))
				.setup().get();
		assertEquals("2/3", browser.pageIndicator.getText().toString());
		// The pager is reached by position: it is the first child of the first view under the
		// content root.
		ViewGroup container = (ViewGroup) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
		((ViewPager) container.getChildAt(0)).setCurrentItem(2);
		assertEquals("3/3", browser.pageIndicator.getText().toString());
	}
}
