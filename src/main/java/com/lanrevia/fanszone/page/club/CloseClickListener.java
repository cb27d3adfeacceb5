/*
 * Click handler that closes the join-club screen by finishing the activity it was built with, on
 * any click.
 */
package com.lanrevia.fanszone.page.club;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final JoinClubActivity activity;

    CloseClickListener(JoinClubActivity joinClubActivity) {
        this.activity = joinClubActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
