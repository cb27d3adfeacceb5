/*
 * Stand-in for the QQ platform of the sign-in and share SDK (cn.sharesdk.tencent.qq), which can't be
 * had here: only its name, which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.tencent.qq;

public final class QQ {
	public static final String NAME = "QQ";

	private QQ() {
	}
}
