/*
 * Appends one page of members to ClubMemberVerifyActivity after first clearing the loading state,
 * the refresh indicator and the dialog. A page of 20 or more moves page forward and sets hasMore
 * after 300 ms. A short or empty page clears hasMore so no more pages are requested.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.ClubUser;

import java.util.ArrayList;

final class VerifyListCallback extends ResultCallback<ArrayList<ClubUser>>
{

    final ClubMemberVerifyActivity activity;

    VerifyListCallback(ClubMemberVerifyActivity clubmemberverifyactivity)
    {
        super();
        activity = clubmemberverifyactivity;
    }

    @Override
    public final void onComplete(Result<ArrayList<ClubUser>> result)
    {
        ClubMemberVerifyActivity.clearLoading(activity);
        activity.refreshLayout.onRefreshComplete();
        activity.loadingDialog.dismiss();
        if(!result.isFailed())
        {
            ArrayList<ClubUser> list = result.getData();
            if(list != null && !list.isEmpty())
            {
                int i = activity.users.size();
                activity.users.addAll(list);
                // Inserting at the old size notifies only the new rows; for example, 20 existing
                // rows plus 20 new ones notifies positions 20 to 39.
                activity.adapter.notifyItemRangeInserted(i, list.size());
                // A full page means there may be more to load
                if(list.size() >= 20)
                {
                    activity.page = activity.page + 1;
                    activity.listView.postDelayed(new DelayedEnableLoadRunnable(this), 300L);
                } else
                {
                    activity.hasMore = false;
                }
            } else
            {
                activity.hasMore = false;
                return;
            }
        }
    }
}
