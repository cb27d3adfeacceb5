/*
 * Wraps a ScrollView as the refreshable view and always pulls vertically. Children declared in XML
 * are moved into it, and the pull checks compare its scroll offset with the height of its content.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Vertical pull-to-refresh over a ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // The inner view is built from the same attributes as the outer one, so it gets its own id
        // to keep the two apart.
        scrollView.setId(android.R.id.list);
        return scrollView;
    }

    /**
     * Views given in XML go into the scroll view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        refreshableView.addView(child, index, params);
    }

    @Override
    protected final boolean isReadyForPullStart() {
        return refreshableView.getScrollY() == 0;
    }

    @Override
    protected final boolean isReadyForPullEnd() {
        View child = refreshableView.getChildAt(0);
        // Ready at the bottom once the offset reaches content height minus view height: with
        // content 1500 and a view of 600, it is ready when scrollY reaches 900. With no child it
        // is never ready.
        return child != null && refreshableView.getScrollY() >= child.getHeight() - refreshableView.getHeight();
    }

    @Override
    public final Orientation getPullOrientation() {
        return Orientation.VERTICAL;
    }
}
