/*
 * Lazily created singleton holding a text buffer. getContent returns a snapshot string, and clear
 * swaps in a new, empty builder rather than emptying the old one.
 */
package com.bugtags.library.issue.diagnostics;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogCache {
    private static LogCache instance;
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:MM:SS.sss", Locale.getDefault());
	private StringBuilder buffer = new StringBuilder();

	private static synchronized LogCache getInstance() {
		if (instance == null) {
			instance = new LogCache();
		}
		return instance;
	}

	private LogCache() {
	}
	
	public static void clear() {
		getInstance().buffer = new StringBuilder();
	}

	public static String getContent() {
		return getInstance().buffer.toString();
	}

}
