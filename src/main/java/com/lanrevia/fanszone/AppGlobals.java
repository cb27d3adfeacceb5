package com.lanrevia.fanszone;

/** 应用全局变量 **/
public final class AppGlobals {
	/** 启动图标在缓存目录中的路径, EntryActivity 写入 */
	public static String launcherIconPath;
}
