/*
 * Routes taps in the mute list, where whatId indexes users directly. The first extra argument,
 * read as an integer, picks the action: 1 opens the user's center and any other value lifts the
 * mute. A call with no extra arguments does nothing.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.lanrevia.fanszone.bean.User;
import com.lanrevia.fanszone.widget.EventCallback;

final class MuteItemListener implements EventCallback {

    final ClubMemberMuteActivity activity;

    MuteItemListener(ClubMemberMuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int whatId, Object... objects) {
        User user = activity.users.get(whatId);
        if (objects.length > 0) {
            String uid = objects[0].toString();
            if (Integer.parseInt(uid) == 1) {
                ClubMemberMuteActivity.openUserCenter(activity, user.getUid());
            } else {
                ClubMemberMuteActivity.cancelMute(activity, whatId);
            }
        }
    }
}
