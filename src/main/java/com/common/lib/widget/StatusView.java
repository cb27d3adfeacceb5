/*
 * Manages four sibling views in one FrameLayout, the content plus the loading, empty and error
 * views, and shows exactly one at a time by switching visibility. createLayout inflates new
 * content, while wrapContentView takes over an existing view in its parent's slot. One of the two
 * must run before any show method, since those need contentView. Views come from
 * StatusViewBuilder, and a retry listener turns taps on the empty or error view into a loading
 * state plus a callback.
 */
package com.common.lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.CommonIds;
import com.common.lib.R;

/**
 * 状态视图
 */
public final class StatusView {

	/**
	 * 视图内容
	 */
	private View contentView;

	/**
	 * 空视图
	 */
	private View emptyView;

	/**
	 * 错误视图
	 */
	private View errorView;

	/**
	 * 加载界面
	 */
	private View loadingView;

	/**
	 * 提示语句
	 */
	private TextView emptyText;

	/**
	 * 提示图片
	 */
	private ImageView emptyImage;

	/**
	 * 错误提示语句
	 */
	private TextView errorText;

	/**
	 * 上下文
	 */
	private Context context;

	private StatusView(Context context, View loadingView, View emptyView,
			View errorView) {
		this.context = context;

		this.loadingView = loadingView;
		this.emptyView = emptyView;
		this.errorView = errorView;

		// findViewById may return null when a supplied layout lacks these ids; showError checks
		// errorText before using it.
		emptyText = (TextView) this.emptyView
				.findViewById(CommonIds.c_progress_message);
		errorText = (TextView) this.errorView
				.findViewById(CommonIds.c_article_text);
		emptyImage = (ImageView) this.emptyView
				.findViewById(CommonIds.c_retry_image);
	}

	StatusView(Context context, View loadingView, View emptyView,
			View errorView, byte flag) {
		this(context, loadingView, emptyView, errorView);
	}

	/**
	 * 默认布局（布局内容）
	 */
	public View createDefaultLayout() {
		return createLayout(R.layout.activity_myclubs, false);
	}

	/**
	 * 设置布局
	 * 
	 * @param contentLayoutId
	 * @param showContentLayout
	 */
	public View createLayout(int contentLayoutId, boolean showContentLayout) {
		LayoutInflater inflater = LayoutInflater.from(this.context);

		// Inflated without a parent, so the layout root's own layout attributes are not applied.
		this.contentView = inflater.inflate(contentLayoutId, null);

		FrameLayout container = new FrameLayout(this.context);
		container.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(this.contentView);
		// The loading, empty and error views can have only one parent, so a StatusView can build
		// one container; a second createLayout or wrapContentView call throws
		// IllegalStateException.
		container.addView(loadingView);
		container.addView(emptyView);
		container.addView(errorView);

		if (showContentLayout) {
			this.showContent();
		} else {
			this.showLoading();
		}

		return container;
	}

	/**
	 * 设置view包裹布局状态
	 * 
	 * @param contentView
	 * @param showContentLayout
	 */
	public View wrapContentView(View contentView, boolean showContentLayout) {
		ViewGroup container = ((ViewGroup) contentView.getParent());

		// index stays -1 for a view without a parent; the wrapper is then returned without being
		// attached anywhere.
		int index = -1;
		if (container != null) {
			index = container.indexOfChild(contentView);
			// Removed first because the view cannot join the wrapper while still in its old
			// parent; the wrapper takes its slot.
			container.removeViewAt(index);
		}

		this.contentView = contentView;

		FrameLayout wrapLayout = new FrameLayout(this.context);

		wrapLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		wrapLayout.addView(this.contentView);
		wrapLayout.addView(loadingView);
		wrapLayout.addView(emptyView);
		wrapLayout.addView(errorView);

		// 重新加入
		if (container != null) {
			container.addView(wrapLayout, index);
		}

		if (showContentLayout) {
			this.showContent();
		} else {
			this.showLoading();
		}

		return wrapLayout;
	}

	public void setRetryListener(RetryListener retryListener) {
		RetryClickListener clickListener = new RetryClickListener(this,
				retryListener);

		// One listener serves both views, so tapping either shows loading and calls onRetry.
		errorView.setOnClickListener(clickListener);
		emptyView.setOnClickListener(clickListener);
	}

	/**
	 * 显示出错视图
	 * 
	 * @param errorMsg
	 */
	public void showError(String errorMsg) {
		// A null message keeps whatever text the error view already shows, which is what
		// showDefaultError relies on.
		if (errorText != null && errorMsg != null) {
			errorText.setText(errorMsg);
		}

		this.contentView.setVisibility(View.GONE);
		this.loadingView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.GONE);
		this.errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示内容视图
	 */
	public void showContent() {
		this.contentView.setVisibility(View.VISIBLE);
		this.loadingView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.GONE);
		this.errorView.setVisibility(View.GONE);
	}

	/**
	 * 显示加载
	 */
	public void showLoading() {
		this.contentView.setVisibility(View.GONE);
		this.loadingView.setVisibility(View.VISIBLE);
		this.emptyView.setVisibility(View.GONE);
		this.errorView.setVisibility(View.GONE);
	}

	public void showDefaultError() {
		this.showError(null);
	}

}
