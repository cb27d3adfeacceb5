package com.lanrevia.fanszone.widget.wheel;

/**
 * Called when the confirm button of a wheel dialog is clicked.
 */
public interface WheelCountListener {

	/**
	 * index is the wheel's current item, an index into the list passed to setData2.
	 */
	void onItemSelected(WheelDialog<?> dialog, int index);
}
