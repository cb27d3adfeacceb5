/*
 * Handles the reply to saving the club's join mode. Success toasts, returns activity.joinMode
 * under param_mode with result code -1 and closes the screen; failure only toasts and leaves the
 * screen open.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Intent;

import com.common.lib.net.Result;
import com.common.lib.net.ResultListener;

final class JoinModeSaveCallback
    implements ResultListener<String>
{

    final ClubJoinModeActivity activity;

    JoinModeSaveCallback(ClubJoinModeActivity clubjoinmodeactivity)
    {
        super();
        activity = clubjoinmodeactivity;
    }

    @Override
    public final void onSuccess(Result<String> result)
    {
        activity.showLongToast("\u66F4\u6539\u6210\u529F");
        activity.setResult(-1, (new Intent()).putExtra("param_mode", activity.joinMode));
        activity.finish();
    }

    @Override
    public final void onFailure(Result<String> result)
    {
        activity.showLongToast("\u66F4\u6539\u5931\u8D25");
    }
}
