package com.lanrevia.fanszone.page.club.manage;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.n;

/**
 * Pull-to-refresh listener for the manager screen; only b() does anything.
 */
final class ClubManagerRefreshListener
    implements n<HeaderRecyclerView>
{

    final ClubManagerActivity activity;

    ClubManagerRefreshListener(ClubManagerActivity clubmanageractivity)
    {
        super();
        activity = clubmanageractivity;
    }

    @Override
    public final void a()
    {
    }

    @Override
    public final void b()
    {
        if(activity.hasMore)
        {
            activity.loadNextPage();
        } else
        {
            activity.showLongToast(2131361959);
            // The 500 ms delay lets the pull animation settle before it is closed.
            activity.refreshLayout.postDelayed(new ClubManagerDelayedRefreshRunnable(this), 500L);
        }
    }
}
