/*
 * Holds the ClubNameActivity given at construction and passes it to the static
 * ClubNameActivity.save on each click of its view.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.View;

/**
 * Routes the save tap to save.
 */
final class ClubNameSaveClickListener
    implements android.view.View.OnClickListener
{

    final ClubNameActivity activity;

    ClubNameSaveClickListener(ClubNameActivity clubnameactivity)
    {
        super();
        activity = clubnameactivity;
    }

    @Override
    public final void onClick(View view)
    {
        ClubNameActivity.save(activity);
    }
}
