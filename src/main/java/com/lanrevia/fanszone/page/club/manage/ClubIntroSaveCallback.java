/*
 * Handles the reply to saving a club introduction. On success it toasts, returns the activity's
 * intro under param_club_intro with result code -1 and closes the screen; on failure it only
 * toasts and leaves the screen open.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Intent;

import com.common.lib.net.Result;
import com.common.lib.net.ResultListener;

final class ClubIntroSaveCallback
    implements ResultListener<String>
{

    final ClubIntroActivity activity;

    ClubIntroSaveCallback(ClubIntroActivity clubintroactivity)
    {
        super();
        activity = clubintroactivity;
    }

    @Override
    public final void onSuccess(Result<String> result)
    {
        activity.showLongToast("\u66F4\u6539\u6210\u529F");
        activity.setResult(-1, (new Intent()).putExtra("param_club_intro", activity.intro));
        activity.finish();
    }

    @Override
    public final void onFailure(Result<String> result)
    {
        activity.showLongToast("\u66F4\u6539\u5931\u8D25");
    }
}
