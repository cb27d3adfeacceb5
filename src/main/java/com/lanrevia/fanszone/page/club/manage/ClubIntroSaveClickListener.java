/*
 * Forwards a tap on its view to the static ClubIntroActivity.saveIntro, passing the activity
 * captured at construction.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.View;

final class ClubIntroSaveClickListener
    implements android.view.View.OnClickListener
{

    final ClubIntroActivity activity;

    ClubIntroSaveClickListener(ClubIntroActivity clubintroactivity)
    {
        super();
        activity = clubintroactivity;
    }

    @Override
    public final void onClick(View view)
    {
        ClubIntroActivity.saveIntro(activity);
    }
}
