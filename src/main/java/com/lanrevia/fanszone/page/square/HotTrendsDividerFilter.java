/*
 * Decides which rows of the hot-trends list get a divider: header rows and the last post get none,
 * so lines appear only between posts.
 */
package com.lanrevia.fanszone.page.square;

import android.support.v7.widget.RecyclerView;

import com.common.lib.widget.DividerPredicate;

final class HotTrendsDividerFilter implements DividerPredicate {
    final HotTrendsActivity activity;

    HotTrendsDividerFilter(HotTrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldDrawDivider(RecyclerView parent, int position) {
        // Subtracting the header count gives the post index. Example with one header and five
        // posts: positions 1 to 4 get a divider, and position 5 does not, because 5 - 1 = 4 is not
        // below 4.
        return !activity.headerView.isHeaderPosition(position) && position - activity.headerView.getHeaderCount() < activity.adapter.getItemCount() - 1;
    }
}
