package com.lanrevia.fanszone.page.club.manage;

import android.view.View;

/**
 * Routes the verify button tap to the activity's submit.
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
        activity.submit();
    }
}
