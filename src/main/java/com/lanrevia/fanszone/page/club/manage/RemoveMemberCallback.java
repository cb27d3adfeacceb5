/*
 * Finishes a single removal on ClubMemberActivity. The dialog is dismissed in every case, and only
 * a successful result marks the screen changed and removes the user from the managers or members
 * list.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.ClubUser;

final class RemoveMemberCallback extends ResultCallback<String> {

    final ClubMemberActivity activity;
    private final boolean fromManagers;
    private final ClubUser user;
    private final int position;

    RemoveMemberCallback(ClubMemberActivity activity, boolean fromManagers, ClubUser user, int position) {
        this.activity = activity;
        this.fromManagers = fromManagers;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onResult(Result<String> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) return;

        ClubMemberActivity.markChanged(activity);
        if (fromManagers) {
            // The user is removed by object, while the adapter is told the captured position.
            // Member rows add the header count, so position 2 with one header becomes row 3.
            activity.managers.remove(user);
            activity.managerAdapter.notifyItemRemoved(position);
        } else {
            activity.members.remove(user);
            activity.memberAdapter.notifyItemRemoved(position + activity.memberRecycler.getHeaderCount());
        }
    }
}
