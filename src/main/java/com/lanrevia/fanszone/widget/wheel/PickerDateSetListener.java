package com.lanrevia.fanszone.widget.wheel;

/**
 * A date set listener that is also recognized when the date picker is cancelled.
 */
public interface PickerDateSetListener extends WheelDateListener {
}
