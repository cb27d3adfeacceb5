/*
 * Stand-in for the share dialog's content hook of the sign-in and share SDK
 * (cn.sharesdk.onekeyshare), which can't be had here.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Lets the app change what is shared to one platform before it is sent.
 */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
