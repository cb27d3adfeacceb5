/*
 * Loads the next page of clubs as the list nears its end, but only while more remain and the app's
 * connectivity receiver reports a connection.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class ClubScrollListener extends LoadMoreScrollListener {
    final JoinClubActivity activity;

    ClubScrollListener(JoinClubActivity joinClubActivity) {
        super(2);
        this.activity = joinClubActivity;
    }

    @Override
    public final void onLoadMore() {
        if (this.activity.hasMore && FZApplication.getInstance().getReceiver().isConnected()) {
            this.activity.loadClubs(false);
        }
    }
}
