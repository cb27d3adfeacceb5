package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/*
  Linear-based pull-to-refresh.  You must use the XML Attribute "orientation" to configure it's
  scrolling direction.
 */
public class PullToRefreshLinearRecyclerView extends PullToRefreshRecyclerView {

    /**
     * Cast from the base layout manager in setupLayoutManager.
     */
    private LinearLayoutManager linearLayoutManager;

    public PullToRefreshLinearRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshLinearRecyclerView(Context context, AttributeSet attrs) {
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
            // The refresh header keeps its own width, or wraps; extra headers in horizontal mode
            // keep any earlier width.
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
                // In vertical mode an extra header wraps its height unless it already set one.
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

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, height);
        headerView.setLayoutParams(params);
    }

    @Override
    final protected void setupLayoutManager(Context context, AttributeSet attrs) {
        super.setupLayoutManager(context, attrs);
        linearLayoutManager = (LinearLayoutManager)layoutManager;
    }

    @Override
    final protected RecyclerView.LayoutManager createLayoutManager(Context context, AttributeSet attrs) {
        // Orientation comes from the XML "orientation" attribute read by LinearLayoutManager.
        return new LinearLayoutManager(context, attrs, 0, 0);
    }

    @Override
    final public Orientation getPullOrientation() {
        LinearLayoutManager lm = (LinearLayoutManager)layoutManager;
        return lm.getOrientation() ==
                LinearLayoutManager.VERTICAL ?
                Orientation.VERTICAL :
                Orientation.HORIZONTAL;
    }

    @Override
    public final void updateScrollEdges() {
        int count = linearLayoutManager.getItemCount();
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        // Empty lists count as at start; otherwise item 0 must be first visible with its top, or
        // its left edge for horizontal lists, at 0.
        atStart = (firstVisible < 0 && count == 0) ||
                (firstVisible == 0 && pullEdge(linearLayoutManager.findViewByPosition(0)) == 0);
        // atEnd needs the last item fully visible and is never true together with atStart.
        atEnd = !atStart && linearLayoutManager.findLastCompletelyVisibleItemPosition() == (count - 1);
    }
}
