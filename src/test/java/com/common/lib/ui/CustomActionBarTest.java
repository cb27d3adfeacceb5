/*
 * Checks that a BindingActivity's custom action bar shows the title set in onCreate and that its
 * back control closes the activity. TitledActivity sets the title once the bar exists, and the
 * test then reads the title view and clicks the left view.
 */
package com.common.lib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.lib.CommonIds;
import com.common.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomActionBarTest {

	public static class TitledActivity extends BindingActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The AppCompat theme has to be applied before super.onCreate, which inflates the
			// activity's views under the current theme.
			setTheme(R.style.Theme_AppCompat_Light);
			super.onCreate(savedInstanceState);
			// The title is set after super.onCreate, when getCustomActionBar() can return the bar.
			getCustomActionBar().setTitle("Club news");
		}
	}

	@Test
	public void showsTitleAndGoesBack() {
		TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
		ViewGroup title = (ViewGroup) activity.findViewById(CommonIds.actionBarTitle);
		// The title text is the first child of the view group with id actionBarTitle.
		assertEquals("Club news", ((TextView) title.getChildAt(0)).getText().toString());

		assertFalse(activity.isFinishing());
		ViewGroup left = (ViewGroup) activity.findViewById(CommonIds.actionBarLeft);
		// Clicking the first child of the left group must finish the activity, which turns
		// isFinishing from false to true.
		left.getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
	}
}
