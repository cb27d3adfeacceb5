/*
 * Passes the main page's activity to the Umeng update agent; the private constructor means the
 * class is never instantiated.
 */
package com.lanrevia.fanszone.update;

import android.app.Activity;

import com.umeng.update.UmengUpdateAgent;

/**
 * Version check on opening the main page.
 */
public final class UpdateHelper {

	private UpdateHelper() {
	}

	/** Asks the update service for a newer version; the service shows its own prompt. */
	public static void configureUpdate(Activity activity) {
		UmengUpdateAgent.update(activity);
	}
}
