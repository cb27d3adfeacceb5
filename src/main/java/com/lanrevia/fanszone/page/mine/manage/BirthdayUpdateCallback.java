/*
 * Applies the server's answer to a birthday change. An error shows its message and leaves the
 * picker open so the user can pick again. Success stores the date on the activity's user, toasts,
 * redraws the views and dismisses the picker.
 */
package com.lanrevia.fanszone.page.mine.manage;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.widget.wheel.DateTimePickerDialog;

final class BirthdayUpdateCallback extends ResultCallback<String> {
    final BirthdayPickListener listener;
    private final String birthday;
    private final DateTimePickerDialog dialog;

    BirthdayUpdateCallback(BirthdayPickListener listener, String date, DateTimePickerDialog pickerDialog) {
        super();
        this.listener = listener;
        this.birthday = date;
        this.dialog = pickerDialog;
    }

    @Override
    public final void handleResponse(Result<String> result) {
        if (result.hasException()) {
            this.listener.activity.showLongToast(result.getErrorString());
            return;
        }
        // The stored value is the same string that was sent, so the saved and displayed birthday
        // match the request.
        this.listener.activity.user.setBirthday(this.birthday);
        this.listener.activity.showLongToast(R.string.user_info_update_successful);
        this.listener.activity.fillViews(this.listener.activity.user);
        this.dialog.dismiss();
    }
}
