/*
 * Draws a horizontal divider below each RecyclerView item that the filter accepts, or below every
 * item when the filter is null. getItemOffsets reserves the divider's intrinsic height under each
 * accepted item, and onDraw paints into that space, so both must use the same filter.
 */
package com.common.lib.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] attrs = new int[]{
        android.R.attr.listDivider
    };
    private Drawable divider;
    private DividerPredicate filter;

    public DividerItemDecoration(Drawable divider) {
        // Starts with the rule that skips the last item; setFilter(null) draws under every item.
        this.filter = new DefaultDividerPredicate(this);
        this.divider = divider;
    }

    public final void setFilter(DividerPredicate filter) {
        this.filter = filter;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (filter == null || filter.shouldDrawDivider(parent, parent.getChildAdapterPosition(view))) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);

            if (filter != null && !filter.shouldDrawDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child bottom of 200 with a bottomMargin of 4 and a 2px divider gives
            // bounds from 204 to 206, spanning the width inside the padding.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

    }

}
