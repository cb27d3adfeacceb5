/*
 * Drives the about page and the feedback page in Robolectric against the backend that StartSupport
 * starts once for the class, with the app restarted before each test. One test calls the about
 * page's ripple callback directly on its two rows and reads the intents that were started. The
 * other presses the action bar's right button on the feedback page, first with an empty field and
 * then with text, and waits for the page to finish.
 */
package com.lanrevia.fanszone.page.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.common.lib.CommonIds;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.page.GeneralWebViewActivity;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.widget.RippleLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * U16 and U17: the about page's terms and feedback, and sending feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
	/**
	 * The backend is started once for the whole class rather than before each test.
	 */
	@BeforeClass
	public static void backend() {
		StartSupport.startBackend();
	}

	@Before
	public void restartApp() {
		TestApp.restart();
	}

	@Test
	public void theRowsOpenTheTermsAndTheFeedbackPage() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// Calls the row's ripple callback directly instead of simulating a touch on the row.
		about.onRippleEnd((RippleLayout) about.findViewById(R.id.mine_about_service_layout), false);
		Intent terms = shadowOf(about).getNextStartedActivity();
		assertEquals(GeneralWebViewActivity.class.getName(), terms.getComponent().getClassName());
		// The terms page gets its address in the param_url_path extra: the API host with
		// /about/service appended.
		assertEquals(ServerEnvironment.getApiHost() + "/about/service", terms.getStringExtra("param_url_path"));

		// getNextStartedActivity removes each intent as it reads it, so this second read sees the
		// feedback start and not the terms one.
		about.onRippleEnd((RippleLayout) about.findViewById(R.id.mine_about_feedback_layout), false);
		assertEquals(FeedbackActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void feedbackIsSentAndEmptyFeedbackIsRefused() {
		FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// The send button is the first child of the custom action bar's right-hand container,
		// found by the shared CommonIds id.
		ViewGroup right = page.getSupportActionBar().getCustomView().findViewById(CommonIds.actionBarRight);
		right.getChildAt(0).performClick();
		// With nothing typed, the click is refused with the feedback_empty_composer toast.
		assertEquals(page.getString(R.string.feedback_empty_composer), ShadowToast.getTextOfLatestToast());

		((EditText) page.findViewById(R.id.mine_my_introduction_content_et)).setText("球场的直播能再多一些吗");
		right.getChildAt(0).performClick();
		// The send waits on the backend's answer, so the test polls until the page finishes, then
		// reads the toast shown for that answer.
		StartSupport.waitFor("the answer", page::isFinishing);
		assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
	}
}
