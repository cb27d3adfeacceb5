/*
 * Stand-in for the app-extension content of a WeChat message (cn.sharesdk.wechat.utils), which
 * can't be had here.
 */
package cn.sharesdk.wechat.utils;

/**
 * Content that carries the app's own extra info.
 */
public class WXAppExtendObject {
	public String extInfo;
}
