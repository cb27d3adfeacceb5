/*
 * Routes taps on member rows of ClubMemberActivity: no extra arguments opens the user center, and
 * any extra argument confirms removal.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.lanrevia.fanszone.widget.EventCallback;

final class ClubMemberItemListener implements EventCallback {

    final ClubMemberActivity activity;

    ClubMemberItemListener(ClubMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int whatId, Object... objects) {
        if (whatId == -1) return;

        // Positions include header rows, so the header count is subtracted: with one header,
        // position 3 maps to members index 2. A -1 (RecyclerView.NO_POSITION) is dropped first.
        int position = whatId - activity.memberRecycler.getHeaderCount();
        if (objects.length == 0) {
            ClubMemberActivity.openUserCenter(activity, activity.members.get(position).getUid());
        } else {
            ClubMemberActivity.confirmRemoveMember(activity, position, activity.members.get(position), false);
        }
    }
}
