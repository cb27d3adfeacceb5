/*
 * Decides which square feed rows get a divider: header rows and the last post get none, so lines
 * appear only between posts.
 */
package com.lanrevia.fanszone.page.square;

import android.support.v7.widget.RecyclerView;

import com.common.lib.widget.DividerPredicate;

final class SquareDividerFilter implements DividerPredicate {
    final SquareFragment fragment;

    SquareDividerFilter(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldDrawDivider(RecyclerView parent, int position) {
        // Example with one header and eight posts: positions 1 to 7 get a divider. Position 8 gets
        // none, because 8 - 1 = 7 is not below 8 - 1.
        return !fragment.recyclerView.isHeaderPosition(position)
                && position - fragment.recyclerView.getHeaderCount() < fragment.feedAdapter.getItemCount() - 1;
    }
}
