/*
 * When the month wheel moves, takes its new index as the zero-based month, pairs it with the
 * selected year, resizes the day wheel and refreshes the title.
 */
package com.lanrevia.fanszone.widget.wheel;

final class MonthChangedListener implements OnWheelChangedListener {

    final DateTimePickerDialog dialog;

    MonthChangedListener(DateTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(int newItem) {
        int year = dialog.yearAdapter.getValue(dialog.mYearView.getCurrentItem());
        int month = newItem;
        dialog.updateDayAdapter(year, month);
        dialog.updateTitleByDate();
    }
}
