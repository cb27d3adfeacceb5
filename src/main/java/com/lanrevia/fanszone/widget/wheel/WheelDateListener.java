package com.lanrevia.fanszone.widget.wheel;

/**
 * The date set listener used in {@link com.lanrevia.fanszone.widget.wheel.DateTimePickerDialog} .
 */
public interface WheelDateListener {

    /**
     * Called when the date picker is confirmed.
     *
     * @param dialog the date picker dialog
     * @param time   the time in millis which includes the select date time
     */
    void onDateSet(DateTimePickerDialog dialog, long time);
}
