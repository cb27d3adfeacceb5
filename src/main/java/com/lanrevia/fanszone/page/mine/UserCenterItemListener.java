/*
 * Opens the joined club at the event's position, but only when the event carries at least one
 * argument, as ClubViewHolderRippleListener's events do. Events with no arguments are ignored.
 */
package com.lanrevia.fanszone.page.mine;

import com.lanrevia.fanszone.widget.EventCallback;

final class UserCenterItemListener implements EventCallback {

    final UserCenterActivity activity;

    UserCenterItemListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(int position, Object... args) {
        if (args.length != 0) {
            activity.openJoinedClub(position);
        }
    }
}
