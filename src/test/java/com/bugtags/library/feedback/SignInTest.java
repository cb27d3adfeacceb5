/*
 * Opens the SDK's account screen against the local ReportServer and signs in through its fields
 * and finish button. startSdk points the SDK at the server and waits until the server counts a new
 * init, so later init counts are measured from a known base. The success test searches the started
 * services for the start_type 100 command carrying the avatar url, then waits for one more init.
 * The failure test checks a message raised locally for an empty field and the message the server
 * returns for a wrong password.
 */
package com.bugtags.library.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.bugtags.library.BugtagsActivity;
import com.bugtags.library.Bugtags;
import com.bugtags.library.StartOptions;
import com.bugtags.library.StartOptionsBuilder;
import com.bugtags.library.core.Environment2;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.stub.report.ReportServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * B1, signing in: sign-in to the report service from the SDK's account screen (BugtagsActivity, type
 * 300), against the report-service replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	/**
	 * Built as each test instance is created and set as the host in startSdk, before the SDK
	 * starts.
	 */
	private final String base = "http://127.0.0.1:" + ReportServer.start();
	private Application app;

	@Before
	public void startSdk() {
		System.setProperty(Environment2.HOST_PROPERTY, base);
		app = RuntimeEnvironment.getApplication();
		// Read before start, so the wait can pass only on an init that this start causes.
		int inits = ReportServer.store().initCount();
		Bugtags.start("", app, new StartOptions(new StartOptionsBuilder().enableFeedback()));
		StartSupport.waitFor("the init at start", () -> ReportServer.store().initCount() > inits);
	}

	private BugtagsActivity accountScreen() {
		// type 300 selects the account screen; setup brings it to the resumed state with its
		// fields ready.
		return Robolectric.buildActivity(BugtagsActivity.class, new Intent().putExtra("type", 300)).setup().get();
	}

	private static void signIn(BugtagsActivity screen, String name, String password) {
		((EditText) screen.findViewById(R.id.usernameText)).setText(name);
		((EditText) screen.findViewById(R.id.passwordText)).setText(password);
		screen.findViewById(R.id.finishButton).performClick();
	}

	@Test
	public void aSeedAccountSignsInAndItsAvatarReachesTheService() {
		BugtagsActivity screen = accountScreen();
		// Read before signing in, so the last wait proves a further init after sign-in.
		int inits = ReportServer.store().initCount();
		signIn(screen, "leo@example.com", "leo123");
		StartSupport.waitFor("the sign-in", screen::isFinishing);
		assertEquals(app.getString(R.string.btg_submit_succeeded), ShadowToast.getTextOfLatestToast());

		Intent command;
		// Earlier commands are skipped; if no start_type 100 command was queued,
		// getNextStartedService returns null and the loop throws.
		do {
			command = shadowOf(app).getNextStartedService();
		} while (command.getIntExtra("start_type", 0) != 100);
		// The avatar url is the server's base followed by the seed account's avatar path.
		assertEquals(base + "/avatars/leo.png", command.getStringExtra("url"));
		// the members are loaded again for the signed-in account
		StartSupport.waitFor("the init after sign-in", () -> ReportServer.store().initCount() > inits);
	}

	@Test
	public void aWrongPasswordShowsTheServiceMessageAndAnEmptyFieldTheCodesOwn() {
		BugtagsActivity screen = accountScreen();
		// An empty password is refused locally before any request, so the toast is checked at once
		// without waiting.
		signIn(screen, "leo@example.com", "");
		assertEquals(app.getString(R.string.btg_contact_empty), ShadowToast.getTextOfLatestToast());

		signIn(screen, "leo@example.com", "leo999");
		// The answer arrives asynchronously, so the test waits until the latest toast equals the
		// exact message text the server returns for a wrong password.
		StartSupport.waitFor("the service's answer", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
	}
}
