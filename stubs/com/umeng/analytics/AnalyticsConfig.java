/*
 * Stand-in for the analytics SDK's configuration (com.umeng.analytics), which can't be had here.
 * It sends nothing anywhere; it only holds the switch that the app reads back.
 */
package com.umeng.analytics;

/**
 * Analytics settings.
 */
public final class AnalyticsConfig {
	/**
	 * Whether the SDK times each Activity on its own. MobclickAgent.openActivityDurationTrack sets
	 * it; while it is on, PageTracker leaves the page calls to the SDK.
	 */
	public static boolean ACTIVITY_DURATION_OPEN = true;

	private AnalyticsConfig() {
	}

	/** Encrypting the reports only matters for a real upload; nothing is uploaded here. */
	public static void enableEncrypt(boolean enable) {
	}
}
