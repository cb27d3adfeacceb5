/*
 * Click listener that reports one stored position on every click instead of the holder's current
 * one.
 */
package com.lanrevia.fanszone.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 固定位置的OnClickListener（相对于 RecyclerView.ViewHolder，固定位置点击）<br>
 *	持有<i>SimpleViewHolder</i>的强引用
 */
final class FixedPositionClickListener implements View.OnClickListener{
	final SimpleViewHolder holder;
	private final EventCallback listener;
	private final int position;
	
	FixedPositionClickListener(SimpleViewHolder holder, EventCallback listener) {
		this.holder = holder;
		this.listener = listener;
		// The constructor takes no position, so every click reports NO_POSITION.
		position = RecyclerView.NO_POSITION;	//指定的位置是无效的
	}
	
	@Override
	public final void onClick(View v) {
		listener.onEvent(position);
	}
}
