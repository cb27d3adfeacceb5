package com.lanrevia.fanszone.page;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bugtags.library.core.Environment2;
import com.common.lib.CommonIds;
import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.stub.report.ReportServer;
import com.lanrevia.fanszone.stub.server.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * What the page tests share: the backend replacement on 127.0.0.1, waiting for answers, a logged-in
 * seed user.
 */
public final class StartSupport {
	private StartSupport() {
	}

	/**
	 * Starts the backend replacement with a fresh seed and points the app at it, and the bug-report
	 * SDK, which the start screen starts, at the report-service replacement.
	 */
	public static void startBackend() {
		// The ports come from the servers' start calls, so the URLs follow whatever port each
		// server got.
		System.setProperty(ServerEnvironment.HOST_PROPERTY, "http://127.0.0.1:" + BackendServer.start());
		System.setProperty(Environment2.HOST_PROPERTY, "http://127.0.0.1:" + ReportServer.start());
	}

	/** Runs the main looper until the condition holds, for at most 5 seconds. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			// Idling first lets callbacks posted from network threads run, so a condition that
			// already holds passes without any sleep.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Checked after the condition, so a condition met on the last pass still counts; fail
			// throws AssertionError, which ends the loop.
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				// The short sleep gives background threads time to answer before the next idle.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The next page the activity opened, waiting for it if needed. */
	public static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the intent is kept in the array
		// on the pass that finds it; a later call returns the page started after it.
		waitFor("a page opened by " + activity, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Logs a seed user in as the app does after a login answer, into this test's application
	 * (restarted first when FZApplication.getInstance() is still an earlier test's).
	 */
	public static LoginUser login(String username, String password) {
		// The static instance can still be an earlier test's application, and then the user would
		// be set on the wrong one.
		if (FZApplication.getInstance() != RuntimeEnvironment.getApplication()) {
			TestApp.restart();
		}
		Object[] out = new Object[1];
		new MemberApi(RuntimeEnvironment.getApplication()).login(username, password, new ResultCallback<LoginUser>() {
			@Override
			public void onResult(Result<LoginUser> result) {
				out[0] = result;
			}
		});
		waitFor("the login of " + username, () -> out[0] != null);
		@SuppressWarnings("unchecked")
		LoginUser user = ((Result<LoginUser>) out[0]).getData();
		assertNotNull("login of " + username, user);
		FZApplication.getInstance().onUserChanged(RuntimeEnvironment.getApplication(), user);
		return user;
	}

	/** The text of the custom action bar's title. */
	public static CharSequence title(android.support.v7.app.AppCompatActivity activity) {
		View custom = activity.getSupportActionBar().getCustomView();
		// The title's TextView is the first child of the CommonIds.actionBarTitle container in the
		// custom view.
		return ((TextView) ((ViewGroup) custom.findViewById(CommonIds.actionBarTitle)).getChildAt(0)).getText();
	}
}
