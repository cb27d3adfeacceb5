/*
 * Shared by the day, hour, minute and second wheels; any change only refreshes the dialog title
 * from the selected date.
 */
package com.lanrevia.fanszone.widget.wheel;

final class DayChangedListener implements OnWheelChangedListener {

    final DateTimePickerDialog dialog;

    DayChangedListener(DateTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(int item) {
        dialog.updateTitleByDate();
    }
}
