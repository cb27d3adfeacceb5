/*
 * Forwards a click on a join-club row's checkbox to the shared EventCallback as the row's current
 * layout position plus the argument 1.
 */
package com.lanrevia.fanszone.page.club;

import android.view.View;

import com.lanrevia.fanszone.widget.EventCallback;

final class CheckboxClickListener implements View.OnClickListener {

	final JoinClubViewHolder holder;
	private final EventCallback listener;
	
	CheckboxClickListener(JoinClubViewHolder holder, EventCallback listener) {
		this.holder = holder;
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View v) {
		listener.onEvent(holder.getLayoutPosition(), 1);
	}
}
