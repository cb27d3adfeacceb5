/*
 * Turns a date picked in the wheel dialog into a yyyy-MM-dd string and sends it as the birthday in
 * a user info update. The dialog is handed to the callback so it closes only on success.
 */
package com.lanrevia.fanszone.page.mine.manage;

import android.text.format.DateFormat;

import com.lanrevia.fanszone.widget.wheel.DateTimePickerDialog;
import com.lanrevia.fanszone.widget.wheel.WheelDateListener;

final class BirthdayPickListener implements WheelDateListener {
    final MyInfoActivity activity;
    private final DateTimePickerDialog dialog;

    BirthdayPickListener(MyInfoActivity activity, DateTimePickerDialog pickerDialog) {
        this.activity = activity;
        this.dialog = pickerDialog;
    }

    @Override
    public final void onDateSet(DateTimePickerDialog picker, long date) {
        String dateString = new StringBuilder(String.valueOf(DateFormat.format("yyyy-MM-dd", date))).toString();
        // Only the date string and the callback are set; the other arguments are null or 0.
        this.activity.userApi.updateUserInfo(null, 0, dateString, null, null, null, null, new BirthdayUpdateCallback(this, dateString, this.dialog));
    }
}
