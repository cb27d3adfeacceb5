/*
 * Handles one of several batch requests on ClubManagerActivity, counted in pendingRequests; the
 * dialog closes when the last one answers. An empty result shows a message and closes the screen
 * once nothing is pending. Otherwise the returned uids are matched to nicknames for a message.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubUser;

import java.util.List;

final class RemoveMembersCallback extends ResultCallback<int[]> {

    final ClubManagerActivity activity;
    private final List members;

    RemoveMembersCallback(ClubManagerActivity activity, List members) {
        this.activity = activity;
        this.members = members;
    }

    @Override
    public void onResult(Result<int[]> result) {
        activity.pendingRequests--;
        if (activity.pendingRequests == 0) {
            activity.loadingDialog.dismiss();
        }
        if (result.hasError()) {
            return;
        }

        int[] arr = result.getData();
        if (arr == null || arr.length == 0) {
            activity.showLongToast(R.string.club_verify_2);

            if(activity.pendingRequests == 0){
                activity.finish();
            }

            return;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            ClubUser clubUser = null;
            // Searches the submitted users for arr[i], resetting clubUser to null after each
            // mismatch so an unmatched uid is skipped. Example: arr {5, 9} with users 5 "A" and 9
            // "B" gives "A、B", and the club_verify_4 text is then put in front.
            for (Object o : members) {
                clubUser = (ClubUser) o;
                if (clubUser.getUid() == arr[i]) {
                    break;
                }
                clubUser = null;
            }
            if (clubUser != null) {
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append(clubUser.getNickName());
            }
        }
        builder.insert(0, activity.getString(R.string.club_verify_4));
        activity.showLongToast(builder);
    }
}
