/*
 * Horizontal row of menu item views that start stacked at one point; on expand, each item slides
 * sideways by a running offset while spinning a full turn, and collapse animates translation and
 * rotation back to zero. Items are tracked in the items list as well as among the ViewGroup
 * children, so addItem and removeItems keep the two in step. direction picks the side the row
 * grows toward. The static spacing values are shared by every instance.
 */
package com.bugtags.library.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.lanrevia.fanszone.R;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 界面效果：按方向排列，展开时平移-旋转动画，收起时复位
 */

public class FabMenuLayout extends ViewGroup {
    /**
     * These values are static and reloaded from dimension resources by each constructor outside
     * edit mode; in edit mode they keep whatever values they already hold, starting at 0.
     */
    public static int edgeMargin;
    public static int itemSpacing;
    public static int endPadding;
    /**
     * Guards expand and collapse, so repeated calls do not restart the animations.
     */
    protected boolean expanded;
    /**
     * Both values are filled in by addItem, separately from the size onMeasure sets.
     */
    protected int totalWidth;
    protected int maxChildHeight;
    /**
     * Item views in the order they were added; this order sets each item's layout position and
     * offset.
     */
    protected ArrayList items;
    /**
     * 1 grows the row to the left and 0 to the right; any other value gets the left-edge layout
     * and no expand animation.
     */
    protected int direction;

    public FabMenuLayout(Context context) {
        this(context, null);
    }

    public FabMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.direction = 1;
        this.items = new ArrayList();
        // isInEditMode skips the resource lookups in the layout preview.
        if (!this.isInEditMode()) {
            edgeMargin = this.getResources().getDimensionPixelOffset(R.dimen.btg_menu_edge_margin);
            itemSpacing = this.getResources().getDimensionPixelOffset(R.dimen.btg_menu_item_spacing);
            endPadding = this.getResources().getDimensionPixelOffset(R.dimen.btg_menu_end_padding);
        }

    }

    public final View getSecondChild() {
        // Index 1 is the second item added; returns null when fewer than two exist.
        return this.items.size() > 1 ? (View) this.items.get(1) : null;
    }

    public final void setDirection(int dir) {
        this.direction = dir;
        // A new direction takes effect on the next layout pass; items already translated by expand
        // keep their translation.
        this.requestLayout();
    }

    public final void addItem(View child, ViewGroup.LayoutParams params) {
        this.items.add(child);
        this.addView(child, params);
        // Width is recomputed from scratch over all items, each measured with UNSPECIFIED specs so
        // it reports the size it wants. With edgeMargin 10, endPadding 6, spacing 8 and widths 40
        // and 50, the total is 122. maxChildHeight starts from its earlier value.
        this.totalWidth = edgeMargin + endPadding;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, 0);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, 0);

        View item;
        for (Iterator iterator = this.items.iterator(); iterator.hasNext(); this.maxChildHeight = Math.max(this.maxChildHeight, item.getMeasuredHeight())) {
            item = (View) iterator.next();
            this.measureChild(item, childWidthSpec, childHeightSpec);
            this.totalWidth += item.getMeasuredWidth() + itemSpacing;
        }

    }

    /**
     * Clears the list and the children together; the expanded flag is left unchanged.
     */
    public final void removeItems() {
        this.items.clear();
        this.removeAllViews();
    }

    public void expand() {
        if (!this.expanded) {
            if (this.direction == 1) {
                ObjectAnimator translation;
                // Offsets build up leftward: with spacing 8 and widths 40 and 50, the items end at
                // -48 and -106, each turning a full circle counter-clockwise.
                int offsetPx = 0;

                View view;
                for (Iterator iterator = this.items.iterator(); iterator.hasNext(); ) {
                    view = (View) iterator.next();
                    offsetPx -= itemSpacing + view.getMeasuredWidth();
                    translation = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, (float) offsetPx});
                    // OvershootInterpolator carries each item slightly past its target before it
                    // settles back.
                    translation.setDuration(200L).setInterpolator(new OvershootInterpolator());
                    translation.start();
                    ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", new float[]{0.0F, -360.0F});
                    rotation.setDuration(100L);
                    rotation.start();
                }
            } else if (this.direction == 0) {
                // Rightward offsets start past edgeMargin: with edgeMargin 10, spacing 8 and
                // widths 40 and 50, the items move to 18 and 66.
                int offset = edgeMargin + itemSpacing;

                View view;
                ObjectAnimator animator;
                for (Iterator iterator = this.items.iterator(); iterator.hasNext(); offset += view.getMeasuredWidth() + itemSpacing) {
                    view = (View) iterator.next();
                    animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, (float) offset});
                    animator.setDuration(200L).setInterpolator(new OvershootInterpolator());
                    animator.start();
                    animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{0.0F, 360.0F});
                    animator.setDuration(100L);
                    animator.start();
                }
            }

            // Set even when direction matches neither branch, so a later collapse still runs.
            this.expanded = true;
        }

    }

    public void collapse() {
        if (this.expanded) {
            // Single-value ofFloat animates from the property's current value, so each item
            // returns from wherever expand left it.
            Iterator iterator = this.items.iterator();

            while (iterator.hasNext()) {
                View view = (View) iterator.next();
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{0.0F});
                animator.setDuration(100L);
                animator.start();
                animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F});
                animator.setDuration(100L).setupStartValues();
                animator.start();
            }

            this.expanded = false;
        }

    }

    public final int getMaxChildHeight() {
        return this.maxChildHeight;
    }

    public final int getTotalWidth() {
        return this.totalWidth;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int selfHeight = this.getMeasuredHeight();
        int selfWidth = this.getMeasuredWidth();
        int baseLeft;
        int baseTop;
        Iterator iterator;

        View child;
        int childWidth;
        int childHeight;
        if (this.direction == 1) {
            // all items start stacked at the same spot; expand() translates them apart
            baseLeft = selfWidth - edgeMargin;

            // Each item's left edge sits edgeMargin inside the right border, and expand's negative
            // offsets then pull the items left into the row.
            for (iterator = this.items.iterator(); iterator.hasNext(); ) {
                child = (View) iterator.next();
                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();
                baseTop = (selfHeight - childHeight) / 2;
                child.layout(baseLeft, baseTop, childWidth + baseLeft, childHeight + baseTop);
            }
        } else {
            // Other directions stack every item at the left edge, and expand's positive offsets
            // spread them to the right.
            iterator = this.items.iterator();

            while (iterator.hasNext()) {
                child = (View) iterator.next();
                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();
                baseTop = (selfHeight - childHeight) / 2;
                child.layout(0, baseTop, childWidth, baseTop + childHeight);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the same formula as addItem, but with the parent's specs; with no items, the size
        // is edgeMargin plus endPadding wide by 0 high.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        int totalWidth = edgeMargin + endPadding;
        int maxHeight = 0;

        View child;
        for (Iterator iterator = this.items.iterator(); iterator.hasNext(); maxHeight = Math.max(maxHeight, child.getMeasuredHeight())) {
            child = (View) iterator.next();
            totalWidth += child.getMeasuredWidth() + itemSpacing;
        }

        this.setMeasuredDimension(totalWidth, maxHeight);
    }
}
