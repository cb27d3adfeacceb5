/*
 * Registers a new mobile number through the register and nickname pages against the stub backend.
 * The code issued for the number is read from the backend store. A letters-only password is
 * refused by the page before the next step. The nickname page is built from the intent the
 * register page started, and it finishes by logging the new user in and opening the main page.
 */
package com.lanrevia.fanszone.page.mine.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.page.MainActivity;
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
 * U4: registering by mobile in three steps (code, password, nickname) ends logged in; a password
 * that breaks the rule is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	@BeforeClass
	public static void backend() {
		StartSupport.startBackend();
	}

	@Before
	public void restartApp() {
		TestApp.restart();
	}

	@Test
	public void registeringWithTheIssuedCodeLogsTheNewUserIn() {
		RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) page.findViewById(R.id.register_phone_view)).setText("13800000099");
		page.findViewById(R.id.register_send_code_view).performClick();
		// user is set once the send-code answer arrives, so the store holds the code by then.
		StartSupport.waitFor("the code", () -> page.user != null);

		((EditText) page.findViewById(R.id.register_verify_code_view)).setText(BackendServer.store().verificationCode("13800000099"));
		((EditText) page.findViewById(R.id.register_password_view)).setText("fanfan"); // letters only
		page.onRippleEnd((RippleLayout) page.findViewById(R.id.next_layout), false);
		// The refusal is a toast shown at once, with no next page started.
		assertEquals(page.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.register_password_view)).setText("fan123");
		page.onRippleEnd((RippleLayout) page.findViewById(R.id.next_layout), false);
		// A password with letters and digits passes, and the nickname page is started.
		Intent fill = StartSupport.nextStarted(page);
		assertEquals(FillNickActivity.class.getName(), fill.getComponent().getClassName());

		FillNickActivity nick = Robolectric.buildActivity(FillNickActivity.class, fill).setup().get();
		((EditText) nick.findViewById(R.id.nick_name_view)).setText("newbie");
		nick.onRippleEnd((RippleLayout) nick.findViewById(R.id.next_layout), false);
		// The login after the nickname is asynchronous; the login user then carries the registered
		// mobile.
		StartSupport.waitFor("the new user's login", () -> FZApplication.getInstance().isTokenValid());
		assertEquals("13800000099", FZApplication.getInstance().getLoginUser().getMobile());
		assertEquals(MainActivity.class.getName(), StartSupport.nextStarted(nick).getComponent().getClassName());
	}
}
