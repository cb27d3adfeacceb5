/*
 * Closes ClubIntroActivity when the attached view is tapped; this listener sets no result for the
 * caller.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.View;

final class ClubIntroBackClickListener
    implements android.view.View.OnClickListener
{

    final ClubIntroActivity activity;

    ClubIntroBackClickListener(ClubIntroActivity clubintroactivity)
    {
        super();
        activity = clubintroactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
