/*
 * Routes a tap on a club row: when the event carries extra arguments and the club is not yet in
 * joinedClubs, the club is joined. Otherwise the club's detail page opens.
 */
package com.lanrevia.fanszone.page.club;

import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.widget.EventCallback;

final class ClubClickListener implements EventCallback {
    final JoinClubActivity activity;

    ClubClickListener(JoinClubActivity joinClubActivity) {
        this.activity = joinClubActivity;
    }

    @Override
    public final void onEvent(int i, Object... args) {
        Club club = (Club) this.activity.clubs.get(i);
        if (args.length <= 0 || this.activity.joinedClubs.contains(club)) {
            this.activity.openClubDetail(club.getClubId());
        } else {
            this.activity.joinClub(i, club);
        }
    }
}
