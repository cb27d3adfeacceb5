/*
 * Stand-in for the share menu of the sign-in and share SDK (cn.sharesdk.onekeyshare), which can't
 * be had here. There is no menu and nobody to pick from it: show shares to the platforms whose
 * side has an account (only a test's own call puts one there, see Platform.setAccount); with none,
 * nothing is shared and the callback hears nothing. Nothing is sent anywhere, so of the content
 * only the text is kept, which the customize callback may change.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares one piece of content to the platform the user picks.
 */
public class OnekeyShare {
	private String text;
	private ShareContentCustomizeCallback customizeCallback;
	private PlatformActionListener callback;

	public void setTitle(String title) {
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		for (Platform platform : ShareSDK.getPlatformList()) {
			if (!platform.isClientValid()) {
				continue;
			}
			Platform.ShareParams params = new Platform.ShareParams();
			params.setText(text);
			if (customizeCallback != null) {
				customizeCallback.onShare(platform, params);
			}
			platform.setPlatformActionListener(callback);
			platform.share(params);
		}
	}
}
