/*
 * Scroll listener that asks the manager activity for the next page of members, but only while the
 * activity's hasMore is set and the app's receiver reports a connection.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class ManagerLoadMoreListener extends LoadMoreScrollListener {
    final ClubManagerActivity activity;

    ManagerLoadMoreListener(ClubManagerActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (activity.hasMore && FZApplication.getInstance().getReceiver().isConnected()) {
            activity.loadNextPage();
        }
    }
}
