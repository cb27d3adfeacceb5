/*
 * Keeps the staggered grid's atStart and atEnd flags current by working them out again on every
 * scroll callback, whatever the direction or distance of the scroll.
 */
package com.handmark.pulltorefresh.library;

import android.support.v7.widget.RecyclerView;

/**
 * Works out the staggered grid's scroll edges again after each scroll.
 */
final class ScrollEdgeListener extends RecyclerView.OnScrollListener {

    private final PullToRefreshStaggeredGridRecyclerView owner;

    ScrollEdgeListener(PullToRefreshStaggeredGridRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        owner.updateScrollEdges();
    }
}
