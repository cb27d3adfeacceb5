/*
 * Pull-to-refresh handler for the join-club list that acts only on pull-up. It loads the next page
 * while more clubs remain; otherwise it shows a long no-more-data toast and ends the refresh
 * animation half a second later.
 */
package com.lanrevia.fanszone.page.club;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lanrevia.fanszone.R;

final class ClubRefreshListener implements OnRefreshListener2<HeaderRecyclerView> {
    final JoinClubActivity activity;

    ClubRefreshListener(JoinClubActivity joinClubActivity) {
        this.activity = joinClubActivity;
    }

    @Override
    public final void onPullDownToRefresh() {
    }

    @Override
    public final void onPullUpToRefresh() {
        if (this.activity.hasMore) {
            this.activity.loadClubs(false);
            return;
        }
        this.activity.showLongToast(R.string.no_more_data);
        this.activity.mClubLayout.postDelayed(new StopClubRefreshRunnable(this), 500L);
    }
}
