package com.lanrevia.fanszone.page.club.manage;

import android.util.Log;

import com.common.lib.net.Result;
import com.common.lib.net.ResultListener;

/**
 * Result listener that only logs, with an empty tag and message.
 */
final class ClubManageLogCallback
    implements ResultListener<String>
{

    final ClubManageActivity activity;

    ClubManageLogCallback(ClubManageActivity clubmanageactivity)
    {
        super();
        activity = clubmanageactivity;
    }

    @Override
    public final void onSuccess(Result<String> result)
    {
        Log.e("", "");
    }

    @Override
    public final void onFailure(Result<String> result)
    {
        Log.e("", "");
    }
}
