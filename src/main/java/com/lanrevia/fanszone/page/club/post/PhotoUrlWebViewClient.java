/*
 * WebView client for the post detail page that catches navigation to URLs containing a
 * /show/photos segment and opens them in GeneralWebViewActivity. Any other URL gets the default
 * WebViewClient handling.
 */
package com.lanrevia.fanszone.page.club.post;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrevia.fanszone.page.GeneralWebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PhotoUrlWebViewClient extends WebViewClient {

	final PostDetailActivity activity;
	// 图片URL正则
	private Pattern photoUrlPattern = Pattern.compile(".*\\/show\\/photos\\b.*");

	PhotoUrlWebViewClient(PostDetailActivity activity) {
		this.activity = activity;
	}

	// -------------------------------------------------------------------------
	// 在页面跳转之前检查要跳转的地址，是否需要拦截.
	// -------------------------------------------------------------------------
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 匹配图片路径
		Matcher m = photoUrlPattern.matcher(url);
		// matches() must cover the whole URL; the outer .* allow any prefix and suffix, and \b
		// needs a word boundary after photos, so /show/photos/12 matches but /show/photosx does
		// not.
		if (m.matches()) {
			// 包装拦截后的跳转
			Intent intent = GeneralWebViewActivity.newIntent(activity, null, url);
			activity.startActivity(intent);
			// Returning true tells the WebView the load was handled, so the current page stays.
			return true;
		} else {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
}
