package com.common.lib.util;

import android.util.Log;

/**
 * This class provides applications a unified method for log management.
 */
public final class LogUtils {
	public static int LEVEL_NONE = 0;
	public static int LEVEL_ALL = 63;
	public static int LEVEL_VERBOSE = 1;
	public static int LEVEL_DEBUG = 2;
	public static int LEVEL_INFO = 4;
	public static int LEVEL_WARN = 8;
	public static int LEVEL_ERROR = 16;
	public static int LEVEL_ASSERT = 32;
	private static int level = LEVEL_ALL;

	/**
	 * Returns the current log level of this application.
	 * 
	 * @return The level of log that is being displayed.
	 */
	public static int getLevel() {
		return level;
	}

	/**
	 * Sets the level of log wanted to be displayed of this application.
	 * 
	 * @param newLevel
	 *            The level of log wanted to be displayed.
	 */
	public static void setLevel(int newLevel) {
		level = newLevel;
	}

	private static void printLog(int priority, String tag, String format,
			Object... args) {
		Log.println(priority, tag,
				(args.length > 0 ? String.format(format, args) : format));
	}

	public static void debug(String tag, String format, Object... args) {
		if ((level & LEVEL_DEBUG) > 0)
			printLog(Log.DEBUG, tag, format, args);
	}

	public static void info(String tag, String format, Object... args) {
		if ((level & LEVEL_INFO) > 0)
			printLog(Log.INFO, tag, format, args);
	}

	public static void warn(String tag, String format, Object... args) {
		if ((level & LEVEL_WARN) > 0)
			printLog(Log.WARN, tag, format, args);
	}
}
