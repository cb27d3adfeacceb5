/*
 * Routes taps on manager items of ClubMemberActivity. A call with no extra arguments opens that
 * manager's user center, and any extra argument asks to confirm removing the manager, flagged as
 * coming from the manager list; position indexes managers directly.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.lanrevia.fanszone.widget.EventCallback;

final class ClubManagerItemListener implements EventCallback {

    final ClubMemberActivity activity;

    ClubManagerItemListener(ClubMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int position, Object... objects) {
        if (objects.length == 0) {
            ClubMemberActivity.openUserCenter(activity, activity.managers.get(position).getUid());
        } else {
            ClubMemberActivity.confirmRemoveMember(activity, position, activity.managers.get(position), true);
        }
    }
}
