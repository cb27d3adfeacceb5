/*
 * Lazily created singleton holding one shared HashMap. getExtras returns the live map, so a change
 * made by any caller is seen by all, and clear() empties it.
 */
package com.bugtags.library.issue.diagnostics;

import java.util.HashMap;

public final class ExtraCache {
	private static ExtraCache instance;
	private HashMap extras = new HashMap();

	private static synchronized ExtraCache getInstance() {
		if (instance == null)
			instance = new ExtraCache();
		return instance;
	}

	private ExtraCache() {
	}

	public static void clear() {
		getInstance().extras.clear();
	}

	public static HashMap getExtras() {
		return getInstance().extras;
	}

}
