/*
 * Handles selection of a team. It clears the previously selected team's flag and redraws that row,
 * then marks and redraws the tapped one, scrolls the club list to the top and calls
 * loadClubs(true).
 */
package com.lanrevia.fanszone.page.club;

import com.lanrevia.fanszone.bean.Team;
import com.lanrevia.fanszone.widget.EventCallback;

final class TeamSelectListener implements EventCallback {
    final JoinClubActivity activity;

    TeamSelectListener(JoinClubActivity joinClubActivity) {
        this.activity = joinClubActivity;
    }

    @Override
    public final void onEvent(int i, Object... args) {
        // A negative index means no team was selected yet.
        if (this.activity.selectedTeamIndex >= 0) {
            ((Team) this.activity.teams.get(this.activity.selectedTeamIndex)).setSelected(false);
            this.activity.teamAdapter.notifyItemChanged(this.activity.selectedTeamIndex);
        }
        this.activity.selectedTeamIndex = i;
        ((Team) this.activity.teams.get(this.activity.selectedTeamIndex)).setSelected(true);
        this.activity.teamAdapter.notifyItemChanged(this.activity.selectedTeamIndex);
        this.activity.clubRecyclerView.scrollToPosition(0);
        this.activity.loadClubs(true);
    }
}
