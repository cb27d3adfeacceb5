/*
 * Checks that BindingActivity.setContentView wires up annotated members. A BindView field gets the
 * view with its id, and a BindResource field gets the string. listenClick sends the view's clicks
 * to the activity's onClick, and an OnClick method receives its button's clicks even though it is
 * private. The layout is built in code, so the bound ids exist only once setContentView is called
 * with it.
 */
package com.common.lib.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.R;
import com.common.lib.ui.BindingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinderTest {

	/** A page that binds through BindingActivity.setContentView, as the app's pages do. */
	public static class BoundActivity extends BindingActivity implements View.OnClickListener {
		/**
		 * listenClick makes the activity the text view's click listener, which is why
		 * BoundActivity implements View.OnClickListener.
		 */
		@BindView(id = android.R.id.text1, listenClick = true)
		TextView text;
		@BindResource(resId = R.string.common_empty, type = ResourceType.String)
		String emptyText;
		View clicked;
		View submitted;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The theme is set before super.onCreate so it is in place before any view is created.
			setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
			super.onCreate(savedInstanceState);
			LinearLayout root = new LinearLayout(this);
			TextView textView = new TextView(this);
			textView.setId(android.R.id.text1);
			root.addView(textView);
			Button button = new Button(this);
			button.setId(android.R.id.button1);
			root.addView(button);
			// Binding happens in this call, so every id the annotations name must already be
			// inside root.
			setContentView(root);
		}

		@Override
		public void onClick(View v) {
			clicked = v;
		}

		@OnClick(ids = android.R.id.button1)
		private void submit(View v) {
			submitted = v;
		}
	}

	@Test
	public void setContentViewBindsFieldsResourcesAndClicks() {
		BoundActivity activity = Robolectric.buildActivity(BoundActivity.class).setup().get();
		assertSame(activity.findViewById(android.R.id.text1), activity.text);
		assertEquals(activity.getString(R.string.common_empty), activity.emptyText);

		activity.text.performClick();
		assertSame(activity.text, activity.clicked);

		View button = activity.findViewById(android.R.id.button1);
		button.performClick();
		assertSame(button, activity.submitted);
	}
}
