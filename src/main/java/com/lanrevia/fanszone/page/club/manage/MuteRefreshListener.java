/*
 * Handles pull gestures on the mute list: pulling down does nothing, and pulling up loads the next
 * page while hasMore is true.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lanrevia.fanszone.R;

final class MuteRefreshListener implements OnRefreshListener2<HeaderRecyclerView> {

    final ClubMemberMuteActivity activity;

    MuteRefreshListener(ClubMemberMuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh() {
    }

    @Override
    public void onPullUpToRefresh() {
        if (activity.hasMore) {
            activity.loadMembers();
        } else {
            // Otherwise the user is told there is no more data, and MuteRefreshDoneRunnable closes
            // the indicator 500 ms later.
            activity.showLongToast(R.string.common_no_more_data);
            activity.refreshLayout.postDelayed(new MuteRefreshDoneRunnable(this), 500);
        }
    }
}
