/*
 * Divider rule for the post list: no divider on header rows or after the last post. With one
 * header and five posts, positions 1 to 4 get dividers.
 */
package com.lanrevia.fanszone.page.club;

import android.support.v7.widget.RecyclerView;

import com.common.lib.widget.DividerPredicate;

final class ItemDecorationFilter implements DividerPredicate {
	final ClubPostListFragment fragment;

	ItemDecorationFilter(ClubPostListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldDrawDivider(RecyclerView recyclerView, int position) {
		return !fragment.recyclerView.isHeaderPosition(position) && position - fragment.recyclerView.getHeaderCount() < fragment.postAdapter.getItemCount() - 1;
	}
}
