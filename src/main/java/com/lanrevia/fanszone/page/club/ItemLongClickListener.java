/*
 * Supplies MyClubsActivity's divider rule, which returns true for every position, so the divider
 * decoration draws one at each position it asks about.
 */
package com.lanrevia.fanszone.page.club;

import android.support.v7.widget.RecyclerView;

import com.common.lib.widget.DividerPredicate;

final class ItemLongClickListener implements DividerPredicate {

	final MyClubsActivity activity;
	
	ItemLongClickListener(MyClubsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean shouldDrawDivider(RecyclerView parent, int position) {
		return true;
	}
}
