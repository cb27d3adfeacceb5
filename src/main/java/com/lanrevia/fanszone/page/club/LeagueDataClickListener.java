/*
 * When the match header row in the news tab is tapped, opens the league data screen for the
 * fragment's club.
 */
package com.lanrevia.fanszone.page.club;

import android.view.View;

final class LeagueDataClickListener implements View.OnClickListener {
    final ClubNewsFragment fragment;

    LeagueDataClickListener(ClubNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(LeagueDataActivity.createIntent(this.fragment.getActivity(), this.fragment.clubId));
    }
}
