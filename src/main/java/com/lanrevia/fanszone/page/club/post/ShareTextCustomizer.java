/*
 * Adjusts share content per platform. For Tencent Weibo and Sina Weibo the text becomes the title,
 * a space, then the content; other platforms keep their parameters.
 */
package com.lanrevia.fanszone.page.club.post;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

final class ShareTextCustomizer implements ShareContentCustomizeCallback {

	final PostDetailActivity activity;
	private final String shareTitle;
	private final String shareContent;

	ShareTextCustomizer(PostDetailActivity activity, String shareTitle,
			String shareContent) {
		this.activity = activity;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
	}

	// 腾讯微博与新浪微博的分享文本使用 "标题 内容"
	@Override
	public void onShare(Platform platform, ShareParams paramsToShare) {
		String plat = platform.getName();
		// Calling equals on the constant NAME keeps a null platform name from throwing.
		if (TencentWeibo.NAME.equals(plat) || SinaWeibo.NAME.equals(plat)) {
			// Example: title Meetup and content Sat 3pm give "Meetup Sat 3pm"; a null title or
			// content is written as null.
			paramsToShare.setText(new StringBuilder(String.valueOf(shareTitle)).append(" ")
					.append(shareContent).toString());
		}
	}
}
