/*
 * Handles the server's reply to an address change made from MyInfoActivity. An error shows the
 * error text; success copies the submitted address into the activity's user, toasts success and
 * redraws the views from that user.
 */
package com.lanrevia.fanszone.page.mine.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.R;

final class AddressUpdateCallback extends ResultCallback<String> {
    final MyInfoActivity activity;
    private final String address;

    AddressUpdateCallback(MyInfoActivity activity, String address) {
        super();
        this.activity = activity;
        this.address = address;
    }

    @Override
    public final void handleResponse(Result<String> result) {
        if (result.hasException()) {
            this.activity.showLongToast(result.getErrorString());
            return;
        }
        // The local copy changes only after the server accepts, so a failed request leaves the
        // shown address as it was.
        this.activity.user.setAddress(this.address);
        this.activity.showLongToast(R.string.user_info_update_successful);
        this.activity.fillViews(this.activity.user);
    }
}
