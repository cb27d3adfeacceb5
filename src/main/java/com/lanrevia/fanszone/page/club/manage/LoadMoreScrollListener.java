/*
 * Asks ClubMemberVerifyActivity for the next page of members when the base scroll listener calls
 * onLoadMore, but only while hasMore is set and the app's network receiver reports a connection;
 * otherwise it does nothing.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.lanrevia.fanszone.FZApplication;

final class LoadMoreScrollListener extends com.common.lib.widget.LoadMoreScrollListener
{

    final ClubMemberVerifyActivity activity;

    LoadMoreScrollListener(ClubMemberVerifyActivity clubmemberverifyactivity)
    {
        // 2 is passed to the load-more base as its threshold.
        super(2);
        activity = clubmemberverifyactivity;
    }

    @Override
    public final void onLoadMore()
    {
        if(activity.hasMore && FZApplication.getInstance().getReceiver().isConnected())
        {
            activity.loadMembers();
            return;
        } else
        {
            return;
        }
    }
}
