/*
 * Finishes ClubManagerActivity when the attached view is tapped; no result is set here.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.View;

final class ClubManagerBackClickListener
    implements android.view.View.OnClickListener
{

    final ClubManagerActivity activity;

    ClubManagerBackClickListener(ClubManagerActivity clubmanageractivity)
    {
        super();
        activity = clubmanageractivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
