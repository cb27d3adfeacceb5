/*
 * Menu layout variant that places items straight at their final spots in onLayout, instead of
 * stacking and animating them. expand and collapse only flip the flag kept by FabMenuLayout, and
 * measuring uses the same width sum as the parent.
 */
package com.bugtags.library.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bugtags.library.util.Logger;

import java.util.Iterator;

/**
 * 左右等布局，直接显示不动画
 */

public class FabMenuInstantLayout extends FabMenuLayout {
    public FabMenuInstantLayout(Context context) {
        this(context, null);
    }

    public FabMenuInstantLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void expand() {
        // No animation is needed, because the items are already laid out in their expanded
        // positions; only the flag changes.
        if (!this.expanded) {
            this.expanded = true;
        }

    }

    @Override
    public final void collapse() {
        if (this.expanded) {
            this.expanded = false;
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int selfHeight = this.getMeasuredHeight();
        int selfWidth = this.getMeasuredWidth();
        int baseRight;
        Iterator iterator;
        int baseTop;
        View child;
        int childWidth;
        int childHeight;
        if (this.direction == 1) {
            // Direction 1 packs items right to left, starting edgeMargin inside the right edge.
            // With width 122, edgeMargin 10, spacing 8 and items 40 and 50 wide, the spans are
            // 72–112 and 14–64.
            baseRight = selfWidth - FabMenuLayout.edgeMargin;

            for (iterator = this.items.iterator(); iterator.hasNext(); baseRight -= FabMenuLayout.itemSpacing + childWidth) {
                child = (View) iterator.next();
                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();
                // Each item is centred vertically; with height 51 and a child 40 high, the top is
                // 5, so integer division leaves the odd pixel below.
                baseTop = (selfHeight - childHeight) / 2;
                int childLeft = baseRight - childWidth;
                int childBottom = baseTop + childHeight;
                child.layout(childLeft, baseTop, baseRight, childBottom);
            }
        } else {
            // Any other direction packs left to right from edgeMargin; with the same numbers, the
            // spans are 10–50 and 58–108.
            baseRight = FabMenuLayout.edgeMargin;

            for (iterator = this.items.iterator(); iterator.hasNext(); baseRight += FabMenuLayout.itemSpacing + childWidth) {
                child = (View) iterator.next();
                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();
                baseTop = (selfHeight - childHeight) / 2;
                int childRight = baseRight + childWidth;
                int childBottom = baseTop + childHeight;
                child.layout(baseRight, baseTop, childRight, childBottom);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Width is edgeMargin plus endPadding, plus each item's width and one itemSpacing per
        // item; height is the tallest item, or 0 when there are no items.
        int totalWidth = FabMenuLayout.edgeMargin + FabMenuLayout.endPadding;
        int maxHeight = 0;

        View child;
        for (Iterator iterator = this.items.iterator(); iterator.hasNext(); maxHeight = Math.max(maxHeight, child.getMeasuredHeight())) {
            child = (View) iterator.next();
            totalWidth += child.getMeasuredWidth() + FabMenuLayout.itemSpacing;
        }

        Logger.log(this, "onMeasure: " + totalWidth + ":" + maxHeight);
        this.setMeasuredDimension(totalWidth, maxHeight);
    }
}
