/*
 * Reads the layout position at click time, so an item that moved since binding reports where it
 * now is.
 */
package com.lanrevia.fanszone.widget;

import android.view.View;

/**简单的点击监听器，回调ViewHolder当前的布局位置
 * 此类持有<i>SimpleViewHolder</i>的强引用
 */
final class SimpleViewHolderClickListener implements View.OnClickListener{
	final SimpleViewHolder holder;
	private final EventCallback listener;
	
	SimpleViewHolderClickListener(SimpleViewHolder holder, EventCallback listener) {
		this.holder = holder;
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View v) {
		listener.onEvent( holder.getLayoutPosition());
	}
}
