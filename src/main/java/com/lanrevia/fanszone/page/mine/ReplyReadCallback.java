/*
 * Once the reply messages are marked read, sets the post message count on the logged-in user's
 * notice to 0 regardless of the server result. A null notice is skipped.
 */
package com.lanrevia.fanszone.page.mine;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.bean.Notice;

final class ReplyReadCallback extends ResultCallback<String> {

    final ReplyMessageFragment fragment;

    ReplyReadCallback(ReplyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Result<String> result) {
        // A logged-in user must exist when this runs, since getNotice is called directly on the
        // result of getLoginUser.
        Notice notice = FZApplication.getInstance().getLoginUser().getNotice();

        if (null != notice) {
            notice.setPostMsgCount(0);
        }
    }
}
