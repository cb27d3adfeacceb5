/*
 * Applies the server's answer to a gender change. On success it stores the gender locally, toasts,
 * redraws the views and broadcasts a refresh.
 */
package com.lanrevia.fanszone.page.mine.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.R;

final class GenderUpdateCallback extends ResultCallback<String> {
    final GenderPickListener listener;
    private final int gender;

    GenderUpdateCallback(GenderPickListener listener, int gender) {
        super();
        this.listener = listener;
        this.gender = gender;
    }

    @Override
    public final void handleResponse(Result<String> result) {
        if (result.hasException()) {
            this.listener.activity.showLongToast(result.getErrorString());
            return;
        }
        // The field holds the menu index, so adding one here gives the same value that was sent;
        // for example, menu item 1 sends and stores gender 2.
        this.listener.activity.user.setGender(this.gender + 1);
        this.listener.activity.showLongToast(R.string.user_info_update_successful);
        this.listener.activity.fillViews(this.listener.activity.user);
        // Unlike the birthday and address updates, a gender change also tells the personal center
        // to redraw its header.
        MyInfoActivity.sendRefreshBroadcast(this.listener.activity);
    }
}
