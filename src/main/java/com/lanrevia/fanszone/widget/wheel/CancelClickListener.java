/*
 * Dismisses the picker dialog when its cancel button is tapped, without reporting any date to the
 * dialog's listener.
 */
package com.lanrevia.fanszone.widget.wheel;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final DateTimePickerDialog dialog;

    CancelClickListener(DateTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (dialog.dateSetListener != null && dialog.dateSetListener instanceof PickerDateSetListener) {
            final WheelDateListener dateSetListener = dialog.dateSetListener;
        }
    }
}
