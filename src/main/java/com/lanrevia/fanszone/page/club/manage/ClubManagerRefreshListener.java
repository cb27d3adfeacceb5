/*
 * Drives paging for ClubManagerActivity's pull-to-refresh list. Pulling down does nothing, and
 * pulling up loads the next page while hasMore is set; otherwise it toasts that there is no more
 * data.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lanrevia.fanszone.R;

final class ClubManagerRefreshListener
    implements OnRefreshListener2<HeaderRecyclerView>
{

    final ClubManagerActivity activity;

    ClubManagerRefreshListener(ClubManagerActivity clubmanageractivity)
    {
        super();
        activity = clubmanageractivity;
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
            activity.loadNextPage();
        } else
        {
            activity.showLongToast(R.string.no_more_data);
            // No load runs in this branch to complete the refresh, so this runnable closes the
            // indicator 500 ms later.
            activity.refreshLayout.postDelayed(new ClubManagerDelayedRefreshRunnable(this), 500L);
        }
    }
}
