/*
 * Reports the selected wheel date as epoch milliseconds to the dialog's date set listener when
 * confirm is tapped; without a listener it does nothing, and the dialog is not dismissed here.
 */
package com.lanrevia.fanszone.widget.wheel;

import android.view.View;

import java.util.Calendar;

final class ConfirmClickListener implements View.OnClickListener {

    final DateTimePickerDialog dialog;

    ConfirmClickListener(DateTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.dateSetListener != null) {
            Calendar calendar = dialog.getSelectedCalendar();
            dialog.dateSetListener.onDateSet(dialog, calendar.getTimeInMillis());
        }
    }
}
