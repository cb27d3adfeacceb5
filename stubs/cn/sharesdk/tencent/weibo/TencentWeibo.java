/*
 * Stand-in for the TencentWeibo platform of the sign-in and share SDK (cn.sharesdk.tencent.weibo), which can't be
 * had here: only its name, which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.tencent.weibo;

public final class TencentWeibo {
	public static final String NAME = "TencentWeibo";

	private TencentWeibo() {
	}
}
