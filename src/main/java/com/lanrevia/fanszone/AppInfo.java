/*
 * Static package and version details, set in FZApplication.onCreate and sent as the version
 * parameter on upload requests.
 */
package com.lanrevia.fanszone;

/** 应用程序信息 **/
public final class AppInfo {
	/** 包名 */
	public static String packageName = "";
	/** 版本名称 */
	public static String versionName = "";
	/** 版本号 */
	public static int versionCode = 0;
	
	public static String channel;
}
