/*
 * Stand-in for the push service's client facade (cn.jpush.android.api), which can't be had here:
 * no connection and no messages. It keeps only the one state the app reads back, whether push is
 * stopped, in SharedPreferences, so the Settings switch keeps its state across starts.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push calls made by the app.
 */
public final class JPushInterface {
	private static final String PREFS = "push_service";
	private static final String KEY_STOPPED = "push_stopped";

	private JPushInterface() {
	}

	/**
	 * The flag is ignored in this stub, whereas the real client turns its debug logging on or off.
	 */
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** Stops push for this device until resumePush. */
	public static void stopPush(Context context) {
		prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
	}

	public static void resumePush(Context context) {
		prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
	}

	/** Push runs until it is stopped, so a fresh install answers false. */
	public static boolean isPushStopped(Context context) {
		return prefs(context).getBoolean(KEY_STOPPED, false);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
