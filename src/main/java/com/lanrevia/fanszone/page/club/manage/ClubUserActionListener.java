/*
 * Handles row events from the member verify list. The index picks a ClubUser from the activity's
 * users list, and the argument count picks the action.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.widget.EventCallback;

final class ClubUserActionListener
    implements EventCallback
{

    final ClubMemberVerifyActivity activity;

    ClubUserActionListener(ClubMemberVerifyActivity clubmemberverifyactivity)
    {
        super();
        activity = clubmemberverifyactivity;
    }

    @Override
    public final void onEvent(int i, Object... args)
    {
        ClubUser clubuser = (ClubUser)activity.users.get(i);
        // A click without extra arguments toggles the selection
        if(args.length == 0)
        {
            clubuser.setSelected(!clubuser.isSelected());
            activity.adapter.notifyItemChanged(i);
        } else
        {
            // Argument values are not checked, so any event with at least one argument opens the
            // user's page.
            ClubMemberVerifyActivity.openUserCenter(activity, clubuser.getUid());
        }
    }
}
