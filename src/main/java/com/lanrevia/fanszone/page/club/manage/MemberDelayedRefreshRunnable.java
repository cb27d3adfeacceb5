/*
 * Posted with a delay by VerifyRefreshListener when there is no more data; it closes the verify
 * activity's refresh indicator.
 */
package com.lanrevia.fanszone.page.club.manage;

final class MemberDelayedRefreshRunnable
    implements Runnable
{

    final VerifyRefreshListener listener;

    MemberDelayedRefreshRunnable(VerifyRefreshListener verifyrefreshlistener)
    {
        super();
        listener = verifyrefreshlistener;
    }

    @Override
    public final void run()
    {
        listener.activity.refreshLayout.onRefreshComplete();
    }
}
