/*
 * Plain ViewHolder for views with no model binding. A non-null callback becomes the item view's
 * click listener, which reports either the holder's current layout position or, with the
 * byte-taking constructor, a fixed NO_POSITION.
 */
package com.lanrevia.fanszone.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 简单的RecyclerView.ViewHolder，可添加点击监听器
 */
public final class SimpleViewHolder extends RecyclerView.ViewHolder {
	/**
	 * 添加点击监听器，此点击监听的View的位置可变
	 */
	public SimpleViewHolder(View itemView, EventCallback listener) {
		super(itemView);
		if (listener != null) {
			itemView.setOnClickListener(new SimpleViewHolderClickListener(
					this, listener));
		}
	}

	/**
	 * 添加点击监听器，点击时回调的位置固定为RecyclerView.NO_POSITION，byte参数仅用于区分构造器
	 */
	public SimpleViewHolder(View itemView, EventCallback listener, byte position) {
		super(itemView);
		if (listener != null) {
			itemView.setOnClickListener(new FixedPositionClickListener(
					this, listener));
		}
	}
}
