package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/*
  Grid-based pull-to-refresh.  The GridLayoutManager is configured from the view's XML attributes.
 */
public class PullToRefreshGridRecyclerView extends PullToRefreshRecyclerView {

    /**
     * Taken from the base layout manager in setupLayoutManager and null before that.
     */
    GridLayoutManager gridLayoutManager;

    public PullToRefreshGridRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    final protected void attachHeaderView(View headerView, boolean header) {
        ViewGroup.LayoutParams oldParams = headerView.getLayoutParams();
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        // if it is a horizontal pull to refresh then we don't
        // want to limit the height of the headerView
        if (getPullOrientation() == Orientation.HORIZONTAL) {
            // The refresh header keeps its own width, or wraps; in a horizontal pull the height
            // stays MATCH_PARENT.
            if (header) {
                width = oldParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : oldParams.width;
            }
            else if (oldParams != null) {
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
                // Without earlier params an extra vertical header wraps its height; otherwise its
                // own height is kept.
                if (oldParams == null) {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                else {
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                    height = oldParams.height;
                }
            }
        }

        GridLayoutManager.LayoutParams params = new GridLayoutManager.LayoutParams(width, height);
        headerView.setLayoutParams(params);
    }

    @Override
    final protected void setupLayoutManager(Context context, AttributeSet attrs) {
        super.setupLayoutManager(context, attrs);
        gridLayoutManager = (GridLayoutManager)layoutManager;
        // The span lookup lets headers take a whole row instead of one grid cell.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
    }

    @Override
    final protected RecyclerView.LayoutManager createLayoutManager(Context context, AttributeSet attrs) {
        // Orientation and span count come from the XML attributes read by GridLayoutManager.
        return new GridLayoutManager(context, attrs, 0, 0);
    }

    @Override
    final public Orientation getPullOrientation() {
        GridLayoutManager lm = (GridLayoutManager)layoutManager;
        return lm.getOrientation() ==
                GridLayoutManager.VERTICAL ?
                Orientation.VERTICAL :
                Orientation.HORIZONTAL;
    }

    public final GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public final void updateScrollEdges() {
        int count = gridLayoutManager.getItemCount();
        int firstVisible = gridLayoutManager.findFirstVisibleItemPosition();

        // An empty list counts as at the start. findViewByPosition(0) is called only when item 0
        // is the first visible one, and the check looks at its top edge, or its left edge for horizontal grids.
        atStart = (firstVisible < 0 && count == 0) ||
                (firstVisible == 0 && pullEdge(gridLayoutManager.findViewByPosition(0)) == 0);

        // Start wins: a list that is both at start and at end reports atEnd false.
        atEnd = !atStart &&
                gridLayoutManager.findLastCompletelyVisibleItemPosition() == (count - 1);
    }
}
