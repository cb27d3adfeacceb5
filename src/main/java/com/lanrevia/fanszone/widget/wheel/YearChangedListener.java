/*
 * When the year wheel moves, reads the new year from the adapter and the current zero-based month,
 * rebuilds the day wheel for that month's length and refreshes the title.
 */
package com.lanrevia.fanszone.widget.wheel;

final class YearChangedListener implements OnWheelChangedListener {

    final DateTimePickerDialog dialog;

    YearChangedListener(DateTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(int newItem) {
        int year = dialog.yearAdapter.getValue(newItem);
        int month = dialog.mMonthView.getCurrentItem();
        dialog.updateDayAdapter(year, month);
        dialog.updateTitleByDate();
    }
}
