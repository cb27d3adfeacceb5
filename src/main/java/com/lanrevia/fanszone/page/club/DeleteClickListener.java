/*
 * Forwards a click on a member row's delete button to the shared EventCallback as the row's layout
 * position plus the argument 1.
 */
package com.lanrevia.fanszone.page.club;

import android.view.View;

import com.lanrevia.fanszone.widget.EventCallback;

final class DeleteClickListener implements View.OnClickListener {

	final MemberViewHolder holder;
	private final EventCallback listener;
	
	DeleteClickListener(MemberViewHolder holder, EventCallback listener) {
		this.holder = holder;
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View v) {
		listener.onEvent(holder.getLayoutPosition(), 1);
	}
}
