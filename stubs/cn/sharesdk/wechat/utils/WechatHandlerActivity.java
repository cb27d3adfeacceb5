/*
 * Stand-in for the WeChat callback activity of the sign-in and share SDK
 * (cn.sharesdk.wechat.utils), which can't be had here. No WeChat client exists to send it
 * anything, so it closes at once; the two hooks are the app's to override.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the activity that WeChat opens with a request for this app.
 */
public class WechatHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}

	/** WeChat asks this app for a message. */
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	/** WeChat passes on a message that this app sent earlier. */
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
