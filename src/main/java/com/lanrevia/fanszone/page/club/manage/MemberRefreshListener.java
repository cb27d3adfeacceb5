/*
 * Handles the member list's pull gestures: pulling down does nothing, and pulling up loads the
 * next page while canLoadMore is true.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lanrevia.fanszone.R;

final class MemberRefreshListener implements OnRefreshListener2<HeaderRecyclerView> {

    final ClubMemberActivity activity;

    MemberRefreshListener(ClubMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh() {
    }

    @Override
    public void onPullUpToRefresh() {
        if (activity.canLoadMore) {
            activity.loadPage();
        } else {
            activity.showLongToast(R.string.common_no_more_data);
            // Otherwise a no-more-data toast appears and RefreshDoneRunnable ends the pull
            // indicator 500 ms later.
            activity.memberLayout.postDelayed(new RefreshDoneRunnable(this), 500);
        }
    }
}
