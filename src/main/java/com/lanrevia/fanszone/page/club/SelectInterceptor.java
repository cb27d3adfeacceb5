package com.lanrevia.fanszone.page.club;

import android.support.v7.widget.RecyclerView;

import com.common.lib.widget.DividerPredicate;

/**
 * Divider rule for the club list; every child gets a divider.
 */
final class SelectInterceptor implements DividerPredicate {
    final SetMainClubActivity activity;

    SelectInterceptor(SetMainClubActivity setMainClubActivity) {
        this.activity = setMainClubActivity;
    }

    @Override
    public final boolean shouldDrawDivider(RecyclerView recyclerView, int childPosition) {
        return true;
    }
}
