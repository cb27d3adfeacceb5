/*
 * Receives the club management info requested by ClubManageActivity and dismisses the loading
 * dialog in either case. On success the data is stored, stamped with the activity's clubId before
 * showClubInfo draws it. On failure the result's error message is toasted.
 */
package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.ClubManageInfo;

final class ClubManageInfoCallback extends ResultCallback<ClubManageInfo>
{

    final ClubManageActivity activity;

    ClubManageInfoCallback(ClubManageActivity clubmanageactivity)
    {
        super();
        activity = clubmanageactivity;
    }

    @Override
    public final void onComplete(Result<ClubManageInfo> result)
    {
        activity.loadingDialog.dismiss();
        if(!result.isFailed())
        {
            activity.clubInfo = (ClubManageInfo)result.getData();
            activity.clubInfo.setClubId(activity.clubId);
            ClubManageActivity.showClubInfo(activity);
        } else
        {
            // Without the info the edit rows have nothing to work on, so the screen closes.
            activity.showLongToast(result.getErrorResId());
            activity.finish();
        }
    }
}
