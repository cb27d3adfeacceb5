package com.lanrevia.fanszone.page.club.manage;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.n;
import com.lanrevia.fanszone.R;

/**
 * Pull-from-end listener for the blacklist: it loads the next page or ends the pull.
 */
final class MuteRefreshListener implements n<HeaderRecyclerView> {

    final ClubMemberMuteActivity activity;

    MuteRefreshListener(ClubMemberMuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        if (activity.hasMore) {
            activity.loadMembers();
        } else {
            activity.showLongToast(R.string.common_no_more_data);
            // The pull is finished after a short delay so the animation can settle.
            activity.refreshLayout.postDelayed(new MuteRefreshDoneRunnable(this), 500);
        }
    }
}
