/*
 * Divider rule for the post list: no divider is drawn on header rows or after the last post.
 */
package com.lanrevia.fanszone.page.mine;

import android.support.v7.widget.RecyclerView;

import com.common.lib.widget.DividerPredicate;

final class UserDynamicSelectableFilter implements DividerPredicate {

    final UserDynamicActivity activity;

    UserDynamicSelectableFilter(UserDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldDrawDivider(RecyclerView recyclerView, int index) {
        // Header rows are subtracted from the index first. For example, with 1 header and 4 posts,
        // indices 1 to 3 get dividers and index 4, the last post, does not.
        return !activity.recyclerView.isHeaderPosition(index) && index - activity.recyclerView.getHeaderCount()
               < activity.adapter.getItemCount() - 1;
    }
}
