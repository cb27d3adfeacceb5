/*
 * Stand-in for the main-thread helper of the sign-in and share SDK's tools (com.mob.tools), which
 * can't be had here.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs a callback on the main thread.
 */
public final class UIHandler {

	private UIHandler() {
	}

	/** Queues msg on the main thread, where callback handles it. */
	public static boolean sendMessage(Message msg, Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
	}
}
