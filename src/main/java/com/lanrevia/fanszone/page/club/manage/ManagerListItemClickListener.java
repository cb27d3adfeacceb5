/*
 * Handles taps on rows of the club manager list. A plain tap toggles a user's selection, and the
 * set of selected users is kept in removedMembers alongside each user's selected flag. Deselecting
 * the leader is refused, and selection is capped at 12 users. A tap that carries extra params
 * opens that user's profile instead.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.widget.EventCallback;

final class ManagerListItemClickListener implements EventCallback {
    final ClubManagerActivity activity;

    ManagerListItemClickListener(ClubManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(int position, Object... params) {
        ClubUser user = activity.managers.get(position);
        // An event with no extra params is a selection toggle; any params mean the profile should
        // open.
        if (params.length == 0) {
            boolean selected = user.isSelected();
            if (selected) {
                if (user.isLeader()) {
                    activity.showLongToast(R.string.club_manager_remove_leader_not_allowed);
                    return;
                } else {
                    activity.removedMembers.remove(user);
                }
            } else {
                // The set already holds 12 users, so a 13th selection is refused and the row stays
                // unselected.
                if (activity.removedMembers.size() >= 12) {
                    activity.showLongToast(
                            activity.getString(R.string.club_manager_save_tip, 12));
                    return;
                } else {
                    activity.removedMembers.add(user);
                }
            }
            user.setSelected(!selected);// 反选
            // Only this row is redrawn, so its checked state shows the flipped flag.
            activity.adapter.notifyItemChanged(position);
        } else {
            ClubManagerActivity.openUserCenter(activity, user.getUid());
        }
    }
}
