/*
 * Each constant's fieldCount is its ordinal plus one; MINUTE, for example, shows five wheels:
 * year, month, day, hour and minute.
 */
package com.lanrevia.fanszone.widget.wheel;

/**
 * How much of a date and time a {@link DateTimePickerDialog} picks, from the year alone down to
 * the second.
 */
public enum PickerMode {
    YEAR(1), MONTH(2), DAY(3), HOUR(4), MINUTE(5), SECOND(6);

    /**
     * The number of wheels shown, counted from the year.
     */
    final int fieldCount;

    PickerMode(int fieldCount) {
        this.fieldCount = fieldCount;
    }
}
