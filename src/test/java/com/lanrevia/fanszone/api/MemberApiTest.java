/*
 * Checks MemberApi's login, its notice-count call and its post-list parsing against the backend
 * server, which is started once for the class and stopped after it. Each test gets a freshly
 * restarted application. The login helper turns the callback API into a returned Result by storing
 * it in a one-element array and waiting for that slot to fill. The tests cover a successful login,
 * a 403 whose message reaches both the result and a toast, a 401 that clears the saved user and
 * starts LoginActivity, and explicit JSON nulls in an answer.
 */
package com.lanrevia.fanszone.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.google.gson.Gson;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.bean.Notice;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.helper.UserPrefs;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.page.mine.login.LoginActivity;
import com.lanrevia.fanszone.stub.server.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Member calls against the backend replacement, through BaseRequest's interceptor.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberApiTest {
	/**
	 * Replaced before every test by setUp, so each test uses only the instance it was given.
	 */
	private FZApplication app;

	@BeforeClass
	public static void startServer() {
		StartSupport.startBackend();
	}

	@AfterClass
	public static void stopServer() {
		BackendServer.stop();
	}

	@Before
	public void setUp() {
		// Every test runs on the FZApplication returned by a fresh restart, and login state is set
		// or read on that instance.
		app = TestApp.restart();
	}

	private Result<LoginUser> login(String username, String password) {
		// The anonymous callback can only write through an effectively final reference, so it
		// fills slot 0 of this array. A null slot means no answer has arrived yet.
		final Result<?>[] got = new Result<?>[1];
		new MemberApi(app).login(username, password, new ResultCallback<LoginUser>() {
			@Override
			public void onComplete(Result<LoginUser> result) {
				got[0] = result;
			}
		});
		// The answer can come after login() returns, so the helper waits on the slot before
		// reading it.
		StartSupport.waitFor("the login", () -> got[0] != null);
		// The array is typed Result<?>, so casting back to Result<LoginUser> is unchecked and
		// needs this suppression.
		@SuppressWarnings("unchecked")
		Result<LoginUser> result = (Result<LoginUser>) got[0];
		return result;
	}

	@Test
	public void loginAnswersUserWithToken() {
		Result<LoginUser> result = login("leo", "leo123");

		assertFalse(result.isFailed());
		LoginUser user = result.getData();
		assertEquals(1, user.getUid());
		assertFalse(user.getToken().isEmpty());
		// The token end time is in seconds, so the current milliseconds are divided by 1000 before
		// comparing: 5,000 ms becomes 5 s.
		assertTrue(user.getTokenEndTime() > System.currentTimeMillis() / 1000L);
	}

	/** The server's message reaches the caller and the toast. */
	@Test
	public void wrongPasswordGivesServerMessage() {
		Result<LoginUser> result = login("leo", "wrong");

		assertTrue(result.isFailed());
		ApiException error = result.getError();
		assertEquals(403, error.getCode());
		assertEquals("Wrong user name or password", result.getErrorMessage());
		assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
	}

	/** A session the server no longer knows: the saved user is cleared and login opens. */
	@Test
	public void unauthorizedCallClearsSavedUser() {
		// Sets the end one hour ahead in seconds, so the token looks unexpired on the device and
		// only the server can reject it.
		long end = System.currentTimeMillis() / 1000L + 3600;
		LoginUser stale = new Gson().fromJson("{\"uid\":\"1\",\"token\":\"gone\",\"token_endtime\":"
				+ end + "}", LoginUser.class);
		// Makes the stale user the current login, so the next call sends its token.
		app.onUserChanged(app, stale);
		// A real activity is used as the API's context so the 401 handling has something to start
		// LoginActivity from; the check is at the end.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final Result<?>[] got = new Result<?>[1];

		new MemberApi(activity).loadNoticeCount(new ResultCallback<Notice>() {
			@Override
			public void onComplete(Result<Notice> result) {
				got[0] = result;
			}
		});
		StartSupport.waitFor("the notice count", () -> got[0] != null);

		// The slot is typed Result<?>, so its error is cast to ApiException to read the code.
		assertEquals(401, ((ApiException) got[0].getError()).getCode());
		assertNull(app.getLoginUser());
		assertNull(UserPrefs.getLoginUser(app));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	/** Explicit nulls in an answer leave those fields unset; the rest still parses. */
	@Test
	public void explicitNullsLeaveFieldsUnset() throws Exception {
		// Parses a literal answer directly, with no network call. Both images and replies are
		// explicitly null.
		List<Post> posts = new OthersDynamicCallback(new MemberApi(app), "data").parse(
				"{\"code\":200,\"data\":{\"dynamic_list\":[{\"tid\":3,\"images\":null,\"replies\":null}]}}");
		assertEquals(3, posts.get(0).getPostId());
		assertNull(posts.get(0).getImages());
		// With replies null, the comment count stays at 0 while tid still parses to 3.
		assertEquals(0, posts.get(0).getCommentCount());
	}
}
