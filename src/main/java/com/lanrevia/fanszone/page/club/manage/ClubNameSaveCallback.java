/*
 * Handles the reply to saving a new club name. Success toasts, hands activity.clubName back under
 * param_clubname with result code -1 and closes the screen; failure only toasts and keeps the
 * screen open.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Intent;

import com.common.lib.net.Result;
import com.common.lib.net.ResultListener;

final class ClubNameSaveCallback
    implements ResultListener<String>
{

    final ClubNameActivity activity;

    ClubNameSaveCallback(ClubNameActivity clubnameactivity)
    {
        super();
        activity = clubnameactivity;
    }

    @Override
    public final void onSuccess(Result<String> result)
    {
        activity.showLongToast("\u66F4\u6539\u6210\u529F");
        activity.setResult(-1, (new Intent()).putExtra("param_clubname", activity.clubName));
        activity.finish();
    }

    @Override
    public final void onFailure(Result<String> result)
    {
        activity.showLongToast("\u66F4\u6539\u5931\u8D25");
    }
}
