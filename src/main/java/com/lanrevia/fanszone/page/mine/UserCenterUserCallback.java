/*
 * Shows the loaded user on the user center. An error result shows a long request-error toast. A
 * non-null user in the same result is still shown.
 */
package com.lanrevia.fanszone.page.mine;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.User;

final class UserCenterUserCallback extends ResultCallback<User> {

    final UserCenterActivity activity;

    UserCenterUserCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result<User> result) {
        if (result.isError()) {
            activity.showLongToast(R.string.error_request);
        }
        User user = result.getData();
        if (null != user) {
            activity.showUser(user);
        }
    }
}
