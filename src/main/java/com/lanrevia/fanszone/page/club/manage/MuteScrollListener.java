/*
 * Loads the next page of muted users when the scroll listener calls onLoadMore. It loads only
 * while hasMore is true and the application's network receiver reports a connection.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class MuteScrollListener extends LoadMoreScrollListener {

    final ClubMemberMuteActivity activity;

    MuteScrollListener(ClubMemberMuteActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore && FZApplication.getInstance().getReceiver().isConnected()) {
            activity.loadMembers();
        }
    }
}
