/*
 * Divider rule for the hot activity list: a row gets a divider only if it is not a header and its
 * index after the headers is below the adapter's item count minus one. Example: 1 header and an
 * item count of 5 give dividers at positions 1 to 4.
 */
package com.lanrevia.fanszone.page.square;

import android.support.v7.widget.RecyclerView;

import com.common.lib.widget.DividerPredicate;

final class PostItemFilter implements DividerPredicate {

    final HotActyActivity activity;

    PostItemFilter(HotActyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldDrawDivider(RecyclerView parent, int position) {
        return !activity.headerView.isHeaderPosition(position) && position - activity.headerView.getHeaderCount() < activity.adapter.getItemCount() - 1;
    }
}
