/*
 * Divider rule for the post list: no divider on header positions or after the last adapter item.
 * With one header and an adapter count of five, positions 1 to 4 get one.
 */
package com.lanrevia.fanszone.page.club;

import android.support.v7.widget.RecyclerView;

import com.common.lib.widget.DividerPredicate;

final class PostItemFilter implements DividerPredicate {
    final PostListFragment fragment;

    PostItemFilter(PostListFragment postListFragment) {
        this.fragment = postListFragment;
    }

    @Override
    public final boolean shouldDrawDivider(RecyclerView recyclerView, int i) {
        return !this.fragment.listView.isHeaderPosition(i) && i - this.fragment.listView.getHeaderCount() < this.fragment.adapter.getItemCount() - 1;
    }
}
