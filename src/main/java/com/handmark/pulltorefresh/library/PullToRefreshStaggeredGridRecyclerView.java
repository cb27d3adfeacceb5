/*
 * Adds pull-to-refresh to a RecyclerView driven by a StaggeredGridLayoutManager, built from the
 * view's XML attributes. Every header and footer spans all columns. The start and end flags are
 * worked out from per-span position arrays, which are sized to the span count once the layout
 * manager is set up. A ScrollEdgeListener is added to the recycler view when it is created.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PullToRefreshStaggeredGridRecyclerView extends PullToRefreshRecyclerView {

    StaggeredGridLayoutManager staggeredLayoutManager;

    /**
     * Reused on every call and filled by the layout manager, one slot per span.
     */
    private int[] lastVisiblePositions;
    private int[] firstVisiblePositions;

    public PullToRefreshStaggeredGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    final protected void attachHeaderView(View headerView, boolean header) {
        ViewGroup.LayoutParams oldParams = headerView.getLayoutParams();
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Defaults used when none of the branches below changes them.
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        // if it is a horizontal pull to refresh then we don't
        // want to limit the height of the headerView
        if (getPullOrientation() == Orientation.HORIZONTAL) {
            if (header) {
                // In a horizontal pull the refresh header keeps its own width, or wraps, and its
                // height stays MATCH_PARENT.
                width = oldParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : oldParams.width;
            }
            else if (oldParams != null) {
                // Extra headers and footers in horizontal mode keep any earlier width.
                width = oldParams.width;
            }
        }
        else {
            if (header) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Keeps its own height, or wraps, instead of filling the whole list.
                height = oldParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : oldParams.height;
            }
            else {
                if (oldParams == null) {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Footers without params wrap their height and fill the width; ones with
                    // params keep their height.
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                else {
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                    height = oldParams.height;
                }
            }
        }

        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(width, height);
        // Full span makes the header stretch across every column instead of taking one cell.
        params.setFullSpan(true);
        headerView.setLayoutParams(params);
    }

    @Override
    final protected void setupLayoutManager(Context context, AttributeSet attrs) {
        super.setupLayoutManager(context, attrs);
        staggeredLayoutManager = (StaggeredGridLayoutManager)layoutManager;
        // The arrays must be sized here, after the cast, because updateScrollEdges passes them to
        // the layout manager to fill.
        lastVisiblePositions = new int[staggeredLayoutManager.getSpanCount()];
        firstVisiblePositions = new int[staggeredLayoutManager.getSpanCount()];
    }

    @Override
    final protected RecyclerView.LayoutManager createLayoutManager(Context context, AttributeSet attrs) {
        // Reads orientation and span count from attrs, with 0 for the default style attribute and
        // style resource.
        return new StaggeredGridLayoutManager(context, attrs, 0, 0);
    }

    @Override
    final protected HeaderRecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        super.createRecyclerView(context, attrs);
        // Registers a ScrollEdgeListener on the recyclerView field after the superclass has built
        // it, and returns that field.
        recyclerView.addOnScrollListener(new ScrollEdgeListener(this));
        return recyclerView;
    }

    @Override
    final public Orientation getPullOrientation() {
        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager)layoutManager;
        return lm.getOrientation() ==
                StaggeredGridLayoutManager.VERTICAL ?
                Orientation.VERTICAL :
                Orientation.HORIZONTAL;
    }

    @Override
    public final void updateScrollEdges() {
        staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(firstVisiblePositions);
        // Stays true only if the array is null; otherwise the loop below decides.
        atStart = true;
        if (firstVisiblePositions != null) {
            atStart = false;
            for (int i = 0; i < firstVisiblePositions.length; i++) {
                // At start when any span's first completely visible item is among the first
                // spanCount positions: with 2 spans, [0, 3] counts, while [2, 3] or [-1, -1] does
                // not.
                if (firstVisiblePositions[i] >= 0 &&
                        firstVisiblePositions[i] < staggeredLayoutManager.getSpanCount()) {
                    atStart = true;
                    break;
                }
            }
        }

        if (atStart) {
            // A list at its start is never also at its end, even when every item fits on screen.
            atEnd = false;
        }
        else {
            staggeredLayoutManager.findLastCompletelyVisibleItemPositions(lastVisiblePositions);
            if (lastVisiblePositions != null) {
                atEnd = false;
                // Example: 10 items in 2 spans give lastItem = 8, so a last completely visible
                // position of 8 or 9 in any span marks the end.
                int lastItem = staggeredLayoutManager.getItemCount() -
                        staggeredLayoutManager.getSpanCount();
                for (int i = 0; i < lastVisiblePositions.length; i++) {
                    if (lastVisiblePositions[i] >= lastItem) {
                        atEnd = true;
                        break;
                    }
                }
            }
            else {
                // Cleared when there are no positions to check.
                atEnd = false;
            }
        }
    }

}
