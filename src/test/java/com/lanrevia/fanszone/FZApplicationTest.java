/*
 * Checks that FZApplication.onCreate signs in a user saved in UserPrefs. A LoginUser is saved
 * first, then TestApp.restart runs onCreate again. The test then checks the singleton, the
 * restored user and token, the token's validity, the receiver's connection and AppInfo.
 */
package com.lanrevia.fanszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application's start, with the manifest's FZApplication.
 */
@RunWith(RobolectricTestRunner.class)
public class FZApplicationTest {

	/** A user saved by an earlier run is signed in again, with the receiver and app info ready. */
	@Test
	public void onCreateRestoresSavedUser() {
		// The token's end time is one hour ahead, in seconds, so isTokenValid should be true.
		long end = System.currentTimeMillis() / 1000L + 3600;
		// uid is given as the string "7" in the JSON but is read back as the number 7.
		LoginUser saved = new Gson().fromJson("{\"uid\":\"7\",\"nick_name\":\"Leo\",\"token\":\"t7\","
				+ "\"token_endtime\":" + end + "}", LoginUser.class);
		UserPrefs.saveLoginUser(RuntimeEnvironment.getApplication(), saved);

		// restart clears the static instance so that onCreate runs in full and reads the saved
		// user.
		FZApplication app = TestApp.restart();

		assertSame(app, FZApplication.getInstance());
		assertEquals(7, app.getLoginUser().getUid());
		assertEquals("t7", app.getLoginUser().getToken());
		assertTrue(app.isTokenValid());
		assertTrue(app.getReceiver().isConnected());
		assertEquals(2100003, AppInfo.versionCode);
	}
}
