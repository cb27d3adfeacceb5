/*
 * Posted with a delay by ClubManagerRefreshListener when no more pages can load; it ends the
 * pull-to-refresh indicator on the activity's refreshLayout.
 */
package com.lanrevia.fanszone.page.club.manage;

final class ClubManagerDelayedRefreshRunnable
    implements Runnable
{

    final ClubManagerRefreshListener listener;

    ClubManagerDelayedRefreshRunnable(ClubManagerRefreshListener clubmanagerrefreshlistener)
    {
        super();
        listener = clubmanagerrefreshlistener;
    }

    @Override
    public final void run()
    {
        listener.activity.refreshLayout.onRefreshComplete();
    }
}
