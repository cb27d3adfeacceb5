/*
 * Handles pull gestures on the member verify list. Pulling down does nothing, and pulling up loads
 * more members while hasMore is set; otherwise it shows the no-more-data toast.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lanrevia.fanszone.R;

final class VerifyRefreshListener
    implements OnRefreshListener2<HeaderRecyclerView>
{

    final ClubMemberVerifyActivity activity;

    VerifyRefreshListener(ClubMemberVerifyActivity clubmemberverifyactivity)
    {
        super();
        activity = clubmemberverifyactivity;
    }

    @Override
    public final void onPullDownToRefresh()
    {
    }

    @Override
    public final void onPullUpToRefresh()
    {
        if(activity.hasMore)
        {
            activity.loadMembers();
        } else
        {
            activity.showLongToast(R.string.no_more_data);
            // No load runs in this branch to end the refresh, so the posted runnable closes the
            // indicator 500 ms later.
            activity.refreshLayout.postDelayed(new MemberDelayedRefreshRunnable(this), 500L);
        }
    }
}
