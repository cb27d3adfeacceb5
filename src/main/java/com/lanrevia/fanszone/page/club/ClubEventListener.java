package com.lanrevia.fanszone.page.club;

import com.lanrevia.fanszone.widget.EventCallback;

/**
 * Forwards every row event to the activity by event module; extra params are ignored.
 */
final class ClubEventListener implements EventCallback {
    final SetMainClubActivity activity;

    ClubEventListener(SetMainClubActivity setMainClubActivity) {
        this.activity = setMainClubActivity;
    }

    @Override
    public final void onEvent(int eventModule, Object... params) {
        SetMainClubActivity.selectMainClub(this.activity, eventModule);
    }
}
