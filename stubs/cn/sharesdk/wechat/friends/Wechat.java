/*
 * Stand-in for the Wechat platform of the sign-in and share SDK (cn.sharesdk.wechat.friends), which can't be
 * had here: only its name, which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.wechat.friends;

public final class Wechat {
	public static final String NAME = "Wechat";

	private Wechat() {
	}
}
