/*
 * Decides, per adapter position, whether a divider is drawn below that item.
 */
package com.common.lib.widget;

import android.support.v7.widget.RecyclerView;

public interface DividerPredicate {
    boolean shouldDrawDivider(RecyclerView parent, int itemPosition);
}
