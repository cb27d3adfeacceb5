/*
 * Generic page that shows a WebView under an optional title and top-bar buttons, all configured by
 * intent extras. onCreate reads the extras, builds the action bar, wraps the WebView in a status
 * view with a retry listener and shows a loading dialog. The base class sets up the WebView when
 * the window attaches, and this class loads urlPath right after that. The page name also serves as
 * the tracked page name.
 */
package com.lanrevia.fanszone.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ChainedWebViewClient;
import com.common.lib.widget.StatusViewBuilder;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.helper.PageNameProvider;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.io.Serializable;

@PageTrack(useProvidedName = true)
public class GeneralWebViewActivity extends BaseWebViewActivity implements PageNameProvider {
	protected View leftView;
	protected PageItem leftItem;
	protected View rightView;
	protected PageItem rightItem;
	protected String pageName;
	protected String urlPath;

	public static Intent newIntent(Context context, String pageName, String urlPath) {
		Intent intent = new Intent(context, GeneralWebViewActivity.class);
		intent.putExtra("param_pagename", pageName);
		intent.putExtra("param_url_path", urlPath);
		return intent;
	}

	public static Intent newIntent(Context context, String pageName, String urlPath, PageItem rightItem) {
		Intent intent = newIntent(context, pageName, urlPath);
		// Putting a null left extra still makes hasExtra true, so a page opened this way keeps its
		// title bar even with an empty page name.
		intent.putExtra("param_topbar_left", (Serializable) null);
		intent.putExtra("param_topbar_right", rightItem);
		return intent;
	}

	private ImageView createIconButton(int icon, PageClickListener clickListener) {
		ImageView icon_view = new ImageView(this);
		icon_view.setImageResource(icon);
		icon_view.setOnClickListener(clickListener);
		return icon_view;
	}

	private TextView createTextButton(String text, PageClickListener clickListener) {
		TextView txt_view = getCustomActionBar().createTitleView();
		txt_view.setText(text);
		txt_view.setOnClickListener(clickListener);
		return txt_view;
	}

	@Override
	protected final WebViewClient createWebViewClient() {
		// Called from the base onAttachedToWindow after onCreate has read both items. The extra
		// client is chained only when a button item exists and the base client supports chaining.
		WebViewClient client = super.createWebViewClient();
		if (client instanceof ChainedWebViewClient) {
			if (leftItem != null || rightItem != null) {
				((ChainedWebViewClient) client).addClient(new GeneralWebViewClient(this));
			}
		}
		return client;
	}

	@Override
	public final String getPageName() {
		return pageName;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Loading waits for attachment because the clients and bridge are installed by the super
		// call just above.
		super.loadUrl(urlPath);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		pageName = intent.getStringExtra("param_pagename");
		urlPath = intent.getStringExtra("param_url_path");
		if (!intent.hasExtra("param_topbar_left") && !intent.hasExtra("param_topbar_right") && TextUtils.isEmpty(pageName)) {
			// Requested before super.onCreate, because window features must be set before content
			// is added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);// 没有标题和顶栏按钮时隐藏标题栏
		}
		super.onCreate(savedInstanceState);
		CustomActionBar actionBar = getCustomActionBar();
		if (!TextUtils.isEmpty(pageName)) {
			actionBar.setTitle(pageName);
		}
		leftItem = (PageItem) getIntent().getSerializableExtra("param_topbar_left");
		if (leftItem != null) {
			// An icon resource takes priority over text; with neither, leftView stays null and the
			// bar is given null.
			if (leftItem.iconRes > 0) {
				leftView = createIconButton(leftItem.iconRes, leftItem.clickListener);
			} else if (!TextUtils.isEmpty(leftItem.url)) {
				leftView = createTextButton(leftItem.url, leftItem.clickListener);
			}
			actionBar.setLeftView(leftView);
		}
		rightItem = (PageItem) getIntent().getSerializableExtra("param_topbar_right");
		if (rightItem != null) {
			if (rightItem.iconRes > 0) {
				rightView = createIconButton(rightItem.iconRes, rightItem.clickListener);
			} else if (!TextUtils.isEmpty(rightItem.url)) {
				rightView = createTextButton(rightItem.url, rightItem.clickListener);
			}
			actionBar.setRightView(rightView);
		}

		webView = new WebView(this);
		statusView = new StatusViewBuilder(this).build();
		statusView.setRetryListener(new ReloadListener(this));
		setContentView(statusView.wrapContentView(webView, true));

		// The dialog is kept in loadingDialog so the base onDestroy can dismiss it.
		loadingDialog = LoadingDialog.showLoading(this, getString(R.string.message_loading));
	}
}
