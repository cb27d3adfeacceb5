/*
 * Divider rule for the user center list: no divider is drawn on header rows or after the last
 * club.
 */
package com.lanrevia.fanszone.page.mine;

import android.support.v7.widget.RecyclerView;

import com.common.lib.widget.DividerPredicate;

final class UserCenterSelectableFilter implements DividerPredicate {

    final UserCenterActivity activity;

    UserCenterSelectableFilter(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldDrawDivider(RecyclerView recyclerView, int index) {
        // The index counts header rows, so the header count is subtracted first. For example, with
        // 1 header and 3 clubs, indices 1 and 2 get dividers and index 3 does not.
        return !activity.recyclerView.isHeaderPosition(index) && index - activity.recyclerView.getHeaderCount()
                < activity.clubAdapter.getItemCount() - 1;
    }
}
