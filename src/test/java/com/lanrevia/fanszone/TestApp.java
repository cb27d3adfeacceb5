/*
 * Lets tests run FZApplication.onCreate again on the current Robolectric application. Through
 * reflection it clears HttpApi's pending requests and FZApplication's static instance. It then
 * calls onCreate and returns the application.
 */
package com.lanrevia.fanszone;

import com.android.volley.RequestQueue;
import com.common.lib.net.HttpApi;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Test support for tests that run the app's own FZApplication.
 */
public final class TestApp {

	/**
	 * The class only has static members and is never instantiated.
	 */
	private TestApp() {
	}

	/**
	 * Robolectric keeps static fields from test to test, so FZApplication.getInstance() would still
	 * answer the first test's application and onCreate would skip its start: this clears the
	 * instance, cancels the requests still under way and runs onCreate on this test's application.
	 */
	public static FZApplication restart() {
		try {
			// an earlier test's requests still under way would answer into this test (a 401 from
			// the restarted backend logs this test's user out): cancel them
			Field queue = HttpApi.class.getDeclaredField("volleyQueue");
			queue.setAccessible(true);
			// The field is static, so it is read with a null target; it is null when no queue has
			// been created yet.
			RequestQueue requests = (RequestQueue) queue.get(null);
			if (requests != null) {
				// The filter accepts every request, so every request still in the queue is
				// cancelled.
				requests.cancelAll(request -> true);
			}
			Field instance = FZApplication.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			// A renamed or missing field fails the calling test with an AssertionError.
			throw new AssertionError(e);
		}
		// The cast assumes the manifest's application class is FZApplication.
		FZApplication app = (FZApplication) RuntimeEnvironment.getApplication();
		app.onCreate();
		return app;
	}
}
