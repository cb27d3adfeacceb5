/*
 * Applies one page of the club member response to the manager activity. The loading indicators are
 * cleared first. On page 1 it then adds the current managers as preselected rows, and on every
 * page it appends the ordinary members. A short page clears hasMore. A full page advances page,
 * and hasMore is set back to true 300 ms later by ResetLoadMoreFlagTask.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.bean.MemberList;

import java.util.List;

final class ManagerMembersCallback extends ResultCallback<MemberList> {

    final ClubManagerActivity activity;

    ManagerMembersCallback(ClubManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Result<MemberList> result) {
        // Loading state is cleared before the error check, so a failed request still ends the
        // spinner and the pull-to-refresh animation.
        ClubManagerActivity.resetLoading(activity);
        activity.loadingDialog.dismiss();
        activity.refreshLayout.onRefreshComplete();
        if (result.hasError()) {
            return;
        }
        MemberList data = result.getData();
        if (data != null) {
            List<ClubUser> list;
            int start;
            // Managers are read only with page 1. They are marked selected and added to both
            // tracking sets, so they start checked and count toward the 12-user limit in the click
            // listener.
            if (activity.page == 1) {
                list = data.getManagers();
                if (list != null && !list.isEmpty()) {
                    for (ClubUser user : list) {
                        user.setSelected(true);
                    }
                    activity.managers.addAll(list);
                    activity.adapter.notifyDataSetChanged();
                    activity.addedMembers.addAll(list);
                    activity.removedMembers.addAll(list);
                }
            }

            list = data.getMembers();
            // 不能以managers是否为空作为hasMore的判断依据
            if (list == null || list.isEmpty()) {
                activity.hasMore = false;
            } else {
                // New rows go after everything already listed, so the insert notice starts at the
                // old size.
                start = activity.managers.size();
                activity.managers.addAll(list);
                activity.adapter.notifyItemRangeInserted(start, list.size());
                // A page shorter than 20 is taken as the last one. For example, 7 members sets
                // hasMore false, while 20 members moves page from 1 to 2 and schedules the flag
                // reset.
                if (list.size() < 20) {
                    activity.hasMore = false;
                } else {
                    activity.page++;
                    activity.recyclerView.postDelayed(new ResetLoadMoreFlagTask(this), 300);
                }
            }
        }
    }
}
