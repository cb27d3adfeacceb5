/*
 * Loads the next page of ClubMemberActivity members when the scroll listener reports the end is
 * near. It loads only while canLoadMore is true and the application's network receiver reports a
 * connection.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class ClubMemberScrollListener extends LoadMoreScrollListener {

    final ClubMemberActivity activity;

    ClubMemberScrollListener(ClubMemberActivity activity) {
        super(8);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.canLoadMore && FZApplication.getInstance().getReceiver().isConnected()) {
            activity.loadPage();
        }
    }
}
