/*
 * After the remind messages are marked read, zeroes the group, party and system unread counts on
 * the logged-in user's notice. This happens whatever result the server returns, and a null notice
 * is skipped.
 */
package com.lanrevia.fanszone.page.mine;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.bean.Notice;

final class RemindReadCallback extends ResultCallback<String> {

    final RemindMessageFragment fragment;

    RemindReadCallback(RemindMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Result<String> result) {
        // Needs a logged-in user at callback time, since getNotice is called directly on the
        // result of getLoginUser.
        Notice notice = FZApplication.getInstance().getLoginUser().getNotice();

        if (null != notice) {
            notice.setGroupMsgCount(0);
            notice.setPartyMsgCount(0);
            notice.setSystemMsgCount(0);
        }
    }
}
