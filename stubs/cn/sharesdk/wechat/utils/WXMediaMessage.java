/*
 * Stand-in for a WeChat message of the sign-in and share SDK (cn.sharesdk.wechat.utils), which
 * can't be had here.
 */
package cn.sharesdk.wechat.utils;

/**
 * A message between WeChat and the app; mediaObject is its content, such as a WXAppExtendObject.
 */
public class WXMediaMessage {
	public Object mediaObject;
}
