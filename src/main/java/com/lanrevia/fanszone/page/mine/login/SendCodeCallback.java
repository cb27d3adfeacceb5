/*
 * Handles the send-code reply for FindPasswordActivity. On an error, it shows the server's
 * message. On success, it starts a countdown on the send button, creating it once and reusing it
 * on later sends. It then stores the returned LoginUser, whose token onNext needs.
 */
package com.lanrevia.fanszone.page.mine.login;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.SmsCodeCountdown;

final class SendCodeCallback extends ResultCallback<LoginUser> {

    final FindPasswordActivity activity;

    SendCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result<LoginUser> resp) {
        if (resp.isError()) {
            activity.showLongToast(resp.getMessage());
        } else {
            // The countdown is created on the first success and started again for each later
            // successful send.
            if (activity.countDown == null) {
                activity.countDown = new SmsCodeCountdown(activity.mSendCodeView);
            }
            activity.countDown.start();

            // Replaces any earlier user, so verification always uses the token from the latest
            // request.
            activity.user = resp.getData();
        }
    }
}
