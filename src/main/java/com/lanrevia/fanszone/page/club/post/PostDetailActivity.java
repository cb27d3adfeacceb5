/*
 * Shows a post in the shared web view screen. onCreate takes the Post from the intent, adds the
 * share icon to the action bar, wraps a new WebView in a status view with a retry listener, and
 * shows the loading dialog. The post's url is loaded later, in onAttachedToWindow.
 * createWebViewClient adds the photo link handler to the base client, and showMenu fills the share
 * sheet from the post's share fields.
 */
package com.lanrevia.fanszone.page.club.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ChainedWebViewClient;
import com.common.lib.widget.StatusViewBuilder;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.page.BaseWebViewActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * A post's page (its url) in a web view. Photo links open on their own screen, and the action
 * bar's share button shares the post and reports the share for the gold reward.
 */
public class PostDetailActivity extends BaseWebViewActivity {

	Post post;

	public static Intent newIntent(Context context, Post post) {
		Intent intent = new Intent(context, PostDetailActivity.class);
		intent.putExtra("param_post", post);
		return intent;
	}

	/**
	 * Opens the share menu; the two Weibo platforms get "title text" as their text.
	 */
	static void showMenu(PostDetailActivity activity) {
		Post post = activity.post;
		OnekeyShare share = new OnekeyShare();
		share.setTitle(post.getShareTitle());
		share.setTitleUrl(post.getUrl());
		share.setText(post.getShareText());
		share.setImageUrl(post.getShareImage());
		share.setUrl(post.getUrl());
		// The title and text go to the customizer separately, so it can write its own text for
		// chosen platforms in place of the one set above.
		share.setShareContentCustomizeCallback(new ShareTextCustomizer(activity, post.getShareTitle(), post.getShareText()));
		// The outcome of the share goes to ShareResultListener.
		share.setCallback(new ShareResultListener(activity));
		share.show(activity);
	}

	@Override
	protected WebViewClient createWebViewClient() {
		WebViewClient client = super.createWebViewClient();
		// The photo handler is added only when the base returns a chained client; any other client
		// is returned as it is, and photo links are then not caught here.
		if (client instanceof ChainedWebViewClient) {
			((ChainedWebViewClient) client).addClient(new PhotoUrlWebViewClient(this));
		}
		return client;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The page is loaded here rather than in onCreate, so it starts only once the view is
		// attached; post must have been set by then.
		loadUrl(post.getUrl());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		post = (Post) getIntent().getSerializableExtra("param_post");
		// Without a post there is no page to show, so the screen closes at once.
		if (post == null) {
			showLongToast("参数非法");
			finish();
			return;
		}

		CustomActionBar actionBar = getCustomActionBar();
		actionBar.setTitle(R.string.post_detail_title);
		ImageView shareView = actionBar.createIconView();
		shareView.setImageResource(R.drawable.ic_actionbar_share);
		shareView.setOnClickListener(new PostDetailClickListener(this));
		actionBar.setRightView(shareView);

		// webView and statusView are fields of the base screen. The status view wraps the web view
		// so a failed load can show a retry that calls PostReloadListener.
		webView = new WebView(this);
		statusView = new StatusViewBuilder(this).build();
		statusView.setRetryListener(new PostReloadListener(this));
		setContentView(statusView.wrapContentView(webView, true));

		loadingDialog = LoadingDialog.showLoading(this, getString(R.string.loading));
	}
}
