/*
 * Exercises the login page against the stub backend. It covers password logins, third-party logins
 * through ShareSDK platforms given an account beforehand, and the nickname step for a new
 * third-party account whose name is taken. It also covers a hidden switch between server
 * environments. login() fills both fields and submits through the next button's ripple end.
 * loggedInAs() needs both a valid token and a matching user name, so a login as another user does
 * not pass.
 */
package com.lanrevia.fanszone.page.mine.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.page.club.album.ClubsubSupport;
import com.lanrevia.fanszone.widget.RippleLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * U1-U3 and U18: logging in with a password or a third-party account, choosing a nickname, and the
 * hidden environment switch.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	@BeforeClass
	public static void backend() {
		StartSupport.startBackend();
	}

	@Before
	public void restartApp() {
		TestApp.restart();
	}

	private static LoginActivity login(String username, String password) {
		LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) page.findViewById(R.id.com_username_view)).setText(username);
		((EditText) page.findViewById(R.id.com_password_view)).setText(password);
		// The button acts when its ripple ends, so the handler is called directly.
		page.onRippleEnd((RippleLayout) page.findViewById(R.id.next_layout), false);
		return page;
	}

	private static boolean loggedInAs(String username) {
		FZApplication app = FZApplication.getInstance();
		return app.isTokenValid() && username.equals(app.getLoginUser().getUsername());
	}

	@Test
	public void aSeedUserLogsIn() {
		LoginActivity page = login("leo", "leo123");
		// A successful login also finishes the page.
		StartSupport.waitFor("leo's login", () -> loggedInAs("leo"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndAnEmptyOneTheAppsCheck() {
		LoginActivity page = login("leo", "nope99");
		// The server's message comes back as a toast after the request returns, so the test waits
		// for it, and no token is kept.
		StartSupport.waitFor("the server's message", () -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(FZApplication.getInstance().isTokenValid());

		// An empty password is caught before any request: its toast is there at once, with no
		// wait.
		page = login("leo", "");
		assertEquals(page.getString(R.string.please_input_password), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBoundThirdPartyAccountLogsIn() {
		// The account given to the QQ platform is expected to be bound already, so the click logs
		// straight in as its user.
		ShareSDK.getPlatform(QQ.NAME).setAccount("QQ-6001", "kim", "f", null, null);
		LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
		page.findViewById(R.id.qq_login_view).performClick();
		StartSupport.waitFor("kim's login", () -> loggedInAs("kim"));
	}

	@Test
	public void aNewThirdPartyAccountWithATakenNameChoosesANickname() {
		ShareSDK.getPlatform(Wechat.NAME).setAccount("WX-7001", "leo", "m", null, null);
		LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
		page.findViewById(R.id.wx_login_view).performClick();
		android.content.Intent fill = StartSupport.nextStarted(page);
		assertEquals(FillNickActivity.class.getName(), fill.getComponent().getClassName());

		FillNickActivity nick = Robolectric.buildActivity(FillNickActivity.class, fill).setup().get();
		EditText name = nick.findViewById(R.id.nick_name_view);
		// The nickname page starts with the third-party name, which is already taken; a new name
		// completes the login.
		assertEquals("leo", name.getText().toString());
		name.setText("newfan");
		nick.onRippleEnd((RippleLayout) nick.findViewById(R.id.next_layout), false);
		StartSupport.waitFor("newfan's login", () -> loggedInAs("newfan"));
	}

	@Test
	public void theSecretTouchSequenceRevealsTheEnvironmentSwitch() {
		LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
		View secret = page.findViewById(R.id.secret_view);
		int[] at = new int[2];
		secret.getLocationOnScreen(at);
		// a touch on the bottom-right corner, then keys 1,1,2,2,3,4,3,4,5,6,5,6: top row, bottom
		// row, then the columns of the middle rows
		float[][] touches = { { 1f, 1f }, { .5f, .1f }, { .5f, .1f }, { .5f, .9f }, { .5f, .9f }, { .1f, .4f }, { .9f, .4f },
				{ .1f, .4f }, { .9f, .4f }, { .4f, .4f }, { .6f, .4f }, { .4f, .4f }, { .6f, .4f } };
		// Each touch is placed at a fraction of the view's width and height from its on-screen
		// corner, so the sequence does not depend on the view's pixel size.
		for (float[] t : touches) {
			long now = SystemClock.uptimeMillis();
			// Only ACTION_DOWN events are sent, each with the same down time and event time.
			secret.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
					at[0] + t[0] * secret.getWidth(), at[1] + t[1] * secret.getHeight(), 0));
		}
		TextView reveal = page.findViewById(R.id.reveal_view);
		assertEquals(View.VISIBLE, reveal.getVisibility());
		// The revealed label ends with the current environment, online at first.
		assertTrue(reveal.getText().toString().endsWith("online"));

		reveal.performClick();
		ClubsubSupport.menu(0); // "test" is saved and the next login page shows it
		page = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(((TextView) page.findViewById(R.id.reveal_view)).getText().toString().endsWith("test"));
		// The choice also switches ServerEnvironment to the test environment.
		assertTrue(ServerEnvironment.isTestEnvironment());
	}
}
