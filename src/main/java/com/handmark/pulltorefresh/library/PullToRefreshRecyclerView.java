/*
 * Builds a HeaderRecyclerView as the refreshable view and decides when a pull may begin at either
 * end. createRefreshableView first creates the list, then asks the subclass for a layout manager
 * and installs it, so recyclerView exists before setupLayoutManager uses it. Each readiness check
 * calls updateScrollEdges first and then reads the atStart or atEnd flag it leaves behind. Header
 * views that the list adds are passed back through RefreshableRecyclerView to the subclass's
 * attachHeaderView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh over a HeaderRecyclerView. Subclasses pick the layout manager, lay out the
 * header views for it and work out whether the list shows its first or last item.
 */
public abstract class PullToRefreshRecyclerView extends PullToRefreshBase<HeaderRecyclerView> {

    /**
     * Set by createRecyclerView and null until createRefreshableView has run.
     */
    protected HeaderRecyclerView recyclerView;
    /**
     * Set only in setupLayoutManager, from the subclass's createLayoutManager, and kept for
     * subclasses to read.
     */
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set by updateScrollEdges: whether the list shows its first, or its last, item in full.
     */
    protected boolean atStart, atEnd;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives a header or footer view the layout params of the layout manager.
     *
     * @param header true for the refreshable header set by setHeaderView
     */
    protected abstract void attachHeaderView(View headerView, boolean header);

    protected abstract RecyclerView.LayoutManager createLayoutManager(Context context, AttributeSet attrs);

    /**
     * Must set atStart and atEnd, because both readiness checks read those flags right after
     * calling it.
     */
    public abstract void updateScrollEdges();

    @Override
    protected final HeaderRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The order matters: setupLayoutManager calls setLayoutManager on recyclerView, which
        // stays null until this line has run.
        createRecyclerView(context, attrs);
        setupLayoutManager(context, attrs);
        return recyclerView;
    }

    protected HeaderRecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        recyclerView = new RefreshableRecyclerView(this, context, attrs);
        // The view takes this view's XML attributes; its own id keeps the two apart.
        recyclerView.setId(android.R.id.list);
        return recyclerView;
    }

    /** The edge a pull starts from: the left one in a horizontal list, else the top. */
    protected final int pullEdge(View view) {
        // For a child at left 0 and top 12, this returns 12 in a vertical list and 0 in a
        // horizontal one.
        return getPullOrientation() == Orientation.HORIZONTAL ? view.getLeft() : view.getTop();
    }

    protected void setupLayoutManager(Context context, AttributeSet attrs) {
        layoutManager = createLayoutManager(context, attrs);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected final boolean isReadyForPullStart() {
        // The edges are worked out again on every check instead of reusing the last result, so the
        // answer matches the current layout.
        updateScrollEdges();
        return atStart;
    }

    @Override
    protected final boolean isReadyForPullEnd() {
        updateScrollEdges();
        return atEnd;
    }

    /**
     * Hands the header layout on to the pull-to-refresh view that holds the list.
     */
    static final class RefreshableRecyclerView extends HeaderRecyclerView {

        private final PullToRefreshRecyclerView owner;

        RefreshableRecyclerView(PullToRefreshRecyclerView owner, Context context, AttributeSet attrs) {
            super(context, attrs);
            this.owner = owner;
        }

        @Override
        protected void attachHeaderView(View header, boolean first) {
            // Forwards the view to the outer view, so the subclass that made the layout manager
            // supplies matching layout params.
            owner.attachHeaderView(header, first);
        }
    }
}
