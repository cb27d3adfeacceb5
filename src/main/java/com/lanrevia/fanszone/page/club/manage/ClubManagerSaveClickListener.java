/*
 * Forwards a tap on its view to the static ClubManagerActivity.saveChanges, passing the activity
 * captured at construction.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.View;

final class ClubManagerSaveClickListener
    implements android.view.View.OnClickListener
{

    final ClubManagerActivity activity;

    ClubManagerSaveClickListener(ClubManagerActivity clubmanageractivity)
    {
        super();
        activity = clubmanageractivity;
    }

    @Override
    public final void onClick(View view)
    {
        ClubManagerActivity.saveChanges(activity);
    }
}
