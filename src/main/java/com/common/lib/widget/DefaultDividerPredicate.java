/*
 * Default divider rule: every item except the last gets one, so with five items positions 0 to 3
 * pass and 4 fails.
 */
package com.common.lib.widget;

import android.support.v7.widget.RecyclerView;

final class DefaultDividerPredicate implements DividerPredicate {
    final DividerItemDecoration decoration;

    DefaultDividerPredicate(DividerItemDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public final boolean shouldDrawDivider(RecyclerView parent, int itemPosition) {
        return itemPosition < parent.getAdapter().getItemCount() - 1;
    }
}
