/*
 * Applies one page of ClubMemberActivity's member list. Page 1 also replaces the manager grid, and
 * each page appends members and decides whether another page may be fetched. Loading is reset and
 * the pull indicator ended before the result is examined, so an error leaves the screen ready to
 * retry.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.ViewGroup;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.bean.MemberList;

import java.util.List;

final class MembersLoadCallback extends ResultCallback<MemberList> {

    final ClubMemberActivity activity;

    MembersLoadCallback(ClubMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Result<MemberList> result) {
        ClubMemberActivity.resetLoading(activity);

        activity.memberLayout.onRefreshComplete();
        if (result.hasError()) {
            return;
        }

        MemberList memberList = result.getData();
        if (memberList != null) {
            // Set manager list on the first page
            if (activity.page == 1) {
                activity.managers = memberList.getManagers();
                if (activity.managers != null) {
                    // At most 12 managers are kept.
                    if (activity.managers.size() > 12) {
                        activity.managers = activity.managers.subList(0, 12);
                    }
                    // Rows hold four managers each: 5 give (5-1)/4+1 = 2 rows, 12 give 3, and an
                    // empty list gives 1. The grid height is multiplied by the row count.
                    int rows = (activity.managers.size() - 1) / 4 + 1;
                    if (rows > 1) {
                        ViewGroup.LayoutParams lps = activity.managerGrid.getLayoutParams();
                        lps.height *= rows;
                        activity.managerGrid.requestLayout();
                    }
                }
                activity.managerAdapter.setItems(activity.managers);
            }

            // Append member list
            List<ClubUser> members = memberList.getMembers();
            if (members == null || members.isEmpty()) {
                activity.canLoadMore = false;
            } else {
                int oldSize = activity.members.size();
                activity.members.addAll(members);
                // Insertion positions are shifted past the header rows of the member list.
                activity.memberAdapter.notifyItemRangeInserted(
                        oldSize + activity.memberRecycler.getHeaderCount(), members.size());
                // A batch of 32 or more counts as a full page: the page advances and paging is
                // re-enabled 300 ms later. A shorter batch ends paging.
                if (members.size() >= 32) {
                    activity.page++;
                    activity.memberRecycler.postDelayed(new EnableLoadRunnable(this), 300);
                } else {
                    activity.canLoadMore = false;
                }
            }
        }
    }
}
