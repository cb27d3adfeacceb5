/*
 * Tracks whether the join mode switch differs from the activity's stored requireVerify. For
 * example, checked true against requireVerify false sets modeChanged, and switching back clears
 * it.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.lanrevia.fanszone.widget.SwitchListener;

final class JoinModeSwitchListener
    implements SwitchListener
{

    final ClubJoinModeActivity activity;

    JoinModeSwitchListener(ClubJoinModeActivity clubjoinmodeactivity)
    {
        super();
        activity = clubjoinmodeactivity;
    }

    @Override
    public final void onCheckedChanged(boolean flag)
    {
        if(flag == activity.requireVerify)
            activity.modeChanged = false;
        else
            activity.modeChanged = true;
    }
}
