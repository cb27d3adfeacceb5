/*
 * Forwards a tap on a post's author portrait to the shared EventCallback as the row's layout
 * position plus the argument 1.
 */
package com.lanrevia.fanszone.page.club;

import android.view.View;

import com.lanrevia.fanszone.widget.EventCallback;

final class PortraitClickListener implements View.OnClickListener {

	final PostViewHolder holder;
	private final EventCallback listener;
	
	PortraitClickListener(PostViewHolder holder, EventCallback listener) {
		this.holder = holder;
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View v) {
		listener.onEvent(holder.getLayoutPosition(), 1);
	}
}
