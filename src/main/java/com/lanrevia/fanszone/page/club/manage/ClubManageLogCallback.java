package com.lanrevia.fanszone.page.club.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultListener;

/**
 * Result of saving the club's area: the hub shows the new area once it is saved.
 */
final class ClubManageLogCallback
    implements ResultListener<String>
{

    final ClubManageActivity activity;
    private final String area;

    ClubManageLogCallback(ClubManageActivity clubmanageactivity, String area)
    {
        super();
        activity = clubmanageactivity;
        this.area = area;
    }

    @Override
    public final void onSuccess(Result<String> result)
    {
        activity.clubInfo.setArea(area);
        activity.areaView.setText(area);
    }

    @Override
    public final void onFailure(Result<String> result)
    {
        activity.showLongToast("\u66F4\u6539\u5931\u8D25");
    }
}
