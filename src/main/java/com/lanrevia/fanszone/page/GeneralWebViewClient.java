/*
 * As each page starts loading, shows the left and right title views only when their items match
 * the new URL, and hides them otherwise.
 */
package com.lanrevia.fanszone.page;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GeneralWebViewClient extends WebViewClient {

	final GeneralWebViewActivity activity;

	GeneralWebViewClient(GeneralWebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}

	@Override
	public final void onPageStarted(WebView webview, String url, Bitmap favicon) {
		// An absent item leaves its view's visibility unchanged.
		if(activity.leftItem != null){
			activity.leftView.setVisibility( activity.leftItem.matchesUrl(url)?View.VISIBLE:View.GONE );
		}
		if(activity.rightItem != null){
			activity.rightView.setVisibility( activity.rightItem.matchesUrl(url)?View.VISIBLE:View.GONE );
		}
	}
}
