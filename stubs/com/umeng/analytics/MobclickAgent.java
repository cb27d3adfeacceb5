/*
 * Stand-in for the analytics SDK's entry point (com.umeng.analytics), which can't be had here.
 * Plain: it records and sends nothing; only openActivityDurationTrack has an effect that a caller
 * can read back, through AnalyticsConfig.ACTIVITY_DURATION_OPEN.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics calls made by the app: page and session events and the signed-in account.
 */
public final class MobclickAgent {

	private MobclickAgent() {
	}

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Umeng's SDK installs its own uncaught-exception handler when this is on, to report crashes.
	 * This stub installs none, either way.
	 */
	public static void setCatchUncaughtExceptions(boolean enabled) {
	}

	/** Turns the SDK's own per-Activity timing on or off. */
	public static void openActivityDurationTrack(boolean open) {
		AnalyticsConfig.ACTIVITY_DURATION_OPEN = open;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onProfileSignIn(String userId) {
	}

	public static void onProfileSignIn(String provider, String userId) {
	}

	public static void onProfileSignOff() {
	}
}
