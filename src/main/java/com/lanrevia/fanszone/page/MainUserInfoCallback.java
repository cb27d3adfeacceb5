/*
 * Finishes the main screen's user-info request by calling MainActivity.clearFirstLoad and
 * recording the logged-in user's uid in currentUid.
 */
package com.lanrevia.fanszone.page;

import android.content.Context;

import com.common.lib.net.Result;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.api.GoldRewardCallback;

final class MainUserInfoCallback extends GoldRewardCallback<String> {
    final MainActivity activity;
    MainUserInfoCallback(MainActivity activity, Context context, String operation) {
        super(context, operation);
        this.activity = activity;
    }

    @Override
    public void onResult(Result<String> result) {
        // An error is still treated as done when the token is valid, so both branches end the same
        // way. An error with an invalid token leaves the first-load state and currentUid
        // untouched.
        if (result.isError()) {
            if (FZApplication.getInstance().isTokenValid()) {
                // 登录才处理
                MainActivity.clearFirstLoad(activity);
                activity.currentUid = FZApplication.getInstance().getLoginUser().getUid();
            }
        } else {
            MainActivity.clearFirstLoad(activity);
            activity.currentUid = FZApplication.getInstance().getLoginUser().getUid();
        }
    }
}
