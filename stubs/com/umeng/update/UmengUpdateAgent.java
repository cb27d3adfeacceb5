/*
 * Stand-in for the update service's client (com.umeng.update), which can't be had here. There is
 * no update server to ask: the latest version is the one the system property update.latest.version
 * gives (a version code; unset, there is none). When it is newer than the app's version code, a
 * plain prompt shows it; nothing is downloaded.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks for a newer version of the app and, when one is out, prompts to download it.
 */
public final class UmengUpdateAgent {
	/** The latest version code the stand-in finds; unset, no newer version. */
	public static final String LATEST_PROPERTY = "update.latest.version";

	private UmengUpdateAgent() {
	}

	/** Shows a prompt when the latest version code is above the app's. */
	public static void update(Context context) {
		// Umeng's agent asks its update server in the background. This stub instead decides at
		// once, on the calling thread, from the system property alone.
		String latest = System.getProperty(LATEST_PROPERTY, "").trim();
		if (latest.isEmpty()) return;
		int current;
		try {
			current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		if (Integer.parseInt(latest) > current) {
			new AlertDialog.Builder(context).setTitle("发现新版本")
					.setMessage("新版本 " + latest + " 已发布（当前版本 " + current + "）")
					.setPositiveButton("知道了", null).show();
		}
	}
}
