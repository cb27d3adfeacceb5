/*
 * Finishes ClubMemberVerifyActivity when its view is tapped; this listener sets no result.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.View;

final class FinishClickListener
    implements android.view.View.OnClickListener
{

    final ClubMemberVerifyActivity activity;

    FinishClickListener(ClubMemberVerifyActivity clubmemberverifyactivity)
    {
        super();
        activity = clubmemberverifyactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
