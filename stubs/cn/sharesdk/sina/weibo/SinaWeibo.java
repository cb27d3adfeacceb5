/*
 * Stand-in for the SinaWeibo platform of the sign-in and share SDK (cn.sharesdk.sina.weibo), which can't be
 * had here: only its name, which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
	public static final String NAME = "SinaWeibo";

	private SinaWeibo() {
	}
}
