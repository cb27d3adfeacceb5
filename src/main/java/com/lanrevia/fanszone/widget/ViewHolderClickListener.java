/*
 * Click handler installed by BaseViewHolder. It passes the holder's layout position at click time
 * to the callback, so a moved item reports its current place.
 */
package com.lanrevia.fanszone.widget;

import android.view.View;

/**
 * 基本RecyclerView.ViewHolder的点击监听器<br>
 * 此类持有BaseViewHolder的强引用
 */
final class ViewHolderClickListener implements View.OnClickListener{
	final BaseViewHolder holder;
	private final EventCallback listener;
	
	ViewHolderClickListener(BaseViewHolder holder, EventCallback listener) {
		this.holder = holder;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		listener.onEvent(holder.getLayoutPosition());
	}
}
