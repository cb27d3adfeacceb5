/*
 * Keeps a reference to ClubMemberVerifyActivity and passes it to the activity's static
 * toggleSelectAll on every click, whichever view the click came from.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.View;

/**
 * Routes the action bar button tap to toggleSelectAll.
 */
final class ClubMemberVerifyClickListener
    implements android.view.View.OnClickListener
{

    final ClubMemberVerifyActivity activity;

    ClubMemberVerifyClickListener(ClubMemberVerifyActivity clubmemberverifyactivity)
    {
        super();
        activity = clubmemberverifyactivity;
    }

    @Override
    public final void onClick(View view)
    {
        ClubMemberVerifyActivity.toggleSelectAll(activity);
    }
}
