/*
 * Stand-in for the social sign-in and share SDK's entry point (cn.sharesdk.framework), which can't
 * be had here. Plain sign-in stand-in: no client apps and no network; see Platform.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * Hands out one Platform per name, so every caller sees the same sign-in state.
 */
public final class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	private ShareSDK() {
	}

	/**
	 * Keeps nothing here, unlike the SDK's initSDK, which sets the SDK up for the app.
	 */
	public static void initSDK(Context context) {
	}

	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(name);
			platforms.put(name, platform);
		}
		return platform;
	}

	/** The platforms asked for so far. */
	public static synchronized Platform[] getPlatformList() {
		return platforms.values().toArray(new Platform[0]);
	}
}
