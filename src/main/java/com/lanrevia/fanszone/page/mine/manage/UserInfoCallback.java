/*
 * Handles a fetch of the current user's profile. An error shows its message; otherwise the fetched
 * LoginUser is passed to the activity user's update and every view is refilled from that user.
 */
package com.lanrevia.fanszone.page.mine.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.LoginUser;

final class UserInfoCallback extends ResultCallback<LoginUser> {
    final MyInfoActivity activity;

    UserInfoCallback(MyInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleResponse(Result<LoginUser> result) {
        if (result.hasException()) {
            this.activity.showLongToast(result.getErrorString());
            return;
        }
        LoginUser resultUser = result.getResult();
        this.activity.user.update(resultUser);
        this.activity.fillViews(this.activity.user);
    }
}
