/*
 * Appends one page of muted users to ClubMemberMuteActivity and decides whether more pages remain.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.User;

import java.util.ArrayList;

final class MuteLoadCallback extends ResultCallback<ArrayList<User>> {

    final ClubMemberMuteActivity activity;

    MuteLoadCallback(ClubMemberMuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Result<ArrayList<User>> result) {
        // Loading is cleared and the indicators closed before the error check, so a failed request
        // can be retried.
        ClubMemberMuteActivity.clearLoading(activity);
        activity.refreshLayout.onRefreshComplete();
        activity.loadingDialog.dismiss();

        if (result.hasError()) {
            return;
        }

        ArrayList<User> list = result.getData();
        if (list == null || list.isEmpty()) {
            activity.hasMore = false;
            return;
        }

        int oldSize = activity.users.size();
        activity.users.addAll(list);
        activity.adapter.notifyItemRangeInserted(oldSize, list.size());
        // A batch of 20 or more counts as a full page: page advances (1 to 2 after the first) and
        // EnableLoadRunnable2 runs 300 ms later. A shorter batch ends paging.
        if (list.size() >= 20) {
            activity.page++;
            activity.listView.postDelayed(new EnableLoadRunnable2(this), 300);
        } else {
            activity.hasMore = false;
        }
    }
}
