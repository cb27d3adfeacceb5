/*
 * Stand-in for the update service's client (com.umeng.update), which can't be had here. Plain:
 * there is no server to ask, so it always finds no newer version and shows no prompt.
 */
package com.umeng.update;

import android.content.Context;

/**
 * Checks for a newer version of the app and, when one is out, prompts to download it.
 */
public final class UmengUpdateAgent {

	private UmengUpdateAgent() {
	}

	/** Finds no newer version, so nothing is shown. */
	public static void update(Context context) {
	}
}
