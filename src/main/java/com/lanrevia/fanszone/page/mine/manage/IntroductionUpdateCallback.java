/*
 * Completes an introduction edit. An error shows its message and keeps the screen open. Success
 * copies the activity's pending newIntroduce onto its user, toasts, sets result -1 (RESULT_OK) and
 * finishes.
 */
package com.lanrevia.fanszone.page.mine.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.R;

final class IntroductionUpdateCallback extends ResultCallback<String> {
    final MyIntroductionActivity activity;

    IntroductionUpdateCallback(MyIntroductionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleResponse(Result<String> result) {
        if (result.hasException()) {
            this.activity.showLongToast(result.getErrorString());
            return;
        }
        this.activity.user.setIntroduce(this.activity.newIntroduce);
        this.activity.showLongToast(R.string.user_info_update_successful);
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
