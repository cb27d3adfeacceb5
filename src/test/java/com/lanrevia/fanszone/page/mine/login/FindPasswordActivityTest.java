/*
 * Walks a password recovery from the recovery page through the reset page and back to login,
 * against the stub backend. The code the backend issued for the mobile is read from its store and
 * typed in. The reset page is built from the intent the recovery page started. A final login with
 * the new password proves that the store changed.
 */
package com.lanrevia.fanszone.page.mine.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.stub.server.BackendServer;
import com.lanrevia.fanszone.widget.RippleLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * U5: recovering a password with the code sent to the account's mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
	@BeforeClass
	public static void backend() {
		StartSupport.startBackend();
	}

	@Before
	public void restartApp() {
		TestApp.restart();
	}

	@Test
	public void theCodeLeadsToANewPasswordThatLogsIn() {
		FindPasswordActivity page = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		((EditText) page.findViewById(R.id.phone_view)).setText("13800000002");
		page.findViewById(R.id.send_code_view).performClick();
		// user is set once the send-code request is answered, so the store holds the code by then.
		StartSupport.waitFor("the code", () -> page.user != null);

		((EditText) page.findViewById(R.id.verify_code_view)).setText(BackendServer.store().verificationCode("13800000002"));
		// The next button acts when its ripple ends, so the handler is called directly.
		page.onRippleEnd((RippleLayout) page.findViewById(R.id.next_layout), false);
		Intent reset = StartSupport.nextStarted(page);
		assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());

		ResetPasswordActivity next = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
		((EditText) next.findViewById(R.id.reset_password_view)).setText("mia456");
		next.onRippleEnd((RippleLayout) next.findViewById(R.id.next_layout), false);
		// A successful reset returns to the login page with a toast.
		assertEquals(LoginActivity.class.getName(), StartSupport.nextStarted(next).getComponent().getClassName());
		assertEquals("Password reset", ShadowToast.getTextOfLatestToast());
		// Succeeds only if the store now holds the new password.
		StartSupport.login("mia", "mia456");
	}
}
