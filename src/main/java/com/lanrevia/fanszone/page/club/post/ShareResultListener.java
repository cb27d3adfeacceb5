/*
 * Share listener for a post. Cancel and error do nothing. A completed share is reported through
 * ClubApi.shareFeed with the post id, author id, share text and platform name, but only when the
 * app holds a valid token; ShareReportCallback handles the reply.
 */
package com.lanrevia.fanszone.page.club.post;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.common.lib.net.ResultCallback;
import com.google.gson.JsonElement;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.api.ClubApi;

import java.util.HashMap;

final class ShareResultListener implements PlatformActionListener {

	final PostDetailActivity activity;

	ShareResultListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Platform plat, int action) {
		// 分享已取消.
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// 分享成功后上报分享的平台
		if (((FZApplication) activity.getApplication()).isTokenValid()) {
			ResultCallback<JsonElement> callback = new ShareReportCallback(this);
			new ClubApi(activity).shareFeed(activity.post.getPostId(),
					activity.post.getAuthorId(),
					activity.post.getShareText(),
					plat.getName(),
					callback);
		}
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		// 分享失败.
	}
}
