/*
 * Gives each grid position a span size by asking the owner's recyclerView whether that position is
 * a header or a footer.
 */
package com.handmark.pulltorefresh.library;

import android.support.v7.widget.GridLayoutManager;

/**
 * Header and footer views take a whole row of the grid; items take one cell.
 */
final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final PullToRefreshGridRecyclerView owner;

    HeaderSpanSizeLookup(PullToRefreshGridRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        // The span count is read on every call, so a change in the number of columns takes effect.
        return owner.recyclerView.isHeaderPosition(position) ? owner.gridLayoutManager.getSpanCount() : 1;
    }
}
