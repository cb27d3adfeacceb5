/*
 * Carries a pending removal through the confirmation dialog. The position, user and list flag
 * captured when the dialog opened go to performRemoveMember on confirm, and cancelling does
 * nothing.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.widget.ConfirmListener;

final class RemoveConfirmCallback implements ConfirmListener {

    final ClubMemberActivity activity;
    /**
     * True when the user comes from the manager list rather than the member list.
     */
    private final boolean fromManagers;
    private final int position;
    private final ClubUser user;

    RemoveConfirmCallback(ClubMemberActivity activity, int position,
                                 ClubUser user, boolean fromManagers) {
        this.activity = activity;
        this.position = position;
        this.user = user;
        this.fromManagers = fromManagers;
    }

    @Override
    public void onConfirm() {
        ClubMemberActivity.performRemoveMember(activity, position, user, fromManagers);
    }

    @Override
    public void onCancel() {
    }
}
