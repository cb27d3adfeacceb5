/*
 * Changes the logged-in member's password through the modify page, first with a wrong old password
 * and then with the right one. It then logs in with the new password to prove that the store
 * changed. change() builds a fresh page, fills both fields and submits through the next button's
 * ripple end.
 */
package com.lanrevia.fanszone.page.mine.login;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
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
 * U6: changing the password of the logged-in user; a wrong old password gets the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
	@BeforeClass
	public static void backend() {
		StartSupport.startBackend();
	}

	@Before
	public void restartApp() {
		TestApp.restart();
	}

	private static ModifyPasswordActivity change(String oldPassword, String newPassword) {
		ModifyPasswordActivity page = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		((EditText) page.findViewById(R.id.com_old_password_view)).setText(oldPassword);
		((EditText) page.findViewById(R.id.com_new_password_view)).setText(newPassword);
		page.onRippleEnd((RippleLayout) page.findViewById(R.id.next_layout), false);
		return page;
	}

	@Test
	public void theNewPasswordReplacesTheOld() {
		StartSupport.login("sam", "sam123");
		ModifyPasswordActivity page = change("wrong1", "sam456");
		// The wrong old password reaches the server, whose message comes back as a toast.
		StartSupport.waitFor("the server's answer", () -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));

		page = change("sam123", "sam456");
		// The page finishes only on success, leaving the submit-succeeded toast.
		StartSupport.waitFor("the change", page::isFinishing);
		assertEquals(page.getString(R.string.submit_succeed), ShadowToast.getTextOfLatestToast());
		StartSupport.login("sam", "sam456");
	}
}
