/*
 * Divider rule for the news list: no divider on header positions or after the last adapter item.
 * With one header and an adapter count of five, positions 1 to 4 get one.
 */
package com.lanrevia.fanszone.page.club;

import android.support.v7.widget.RecyclerView;

import com.common.lib.widget.DividerPredicate;

final class NewsItemFilter implements DividerPredicate {
    final ClubNewsFragment fragment;

    NewsItemFilter(ClubNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldDrawDivider(RecyclerView recyclerView, int i) {
        return !this.fragment.listView.isHeaderPosition(i) && i - this.fragment.listView.getHeaderCount() < this.fragment.newsAdapter.getItemCount() - 1;
    }
}
