/*
 * Receives the date-time wheel's result for AddPartyActivity and writes straight into that
 * activity's startTimeMillis field and startTimeView.
 */
package com.lanrevia.fanszone.page.club.post;

import com.common.lib.util.DateFormatter;
import com.lanrevia.fanszone.widget.wheel.DateTimePickerDialog;
import com.lanrevia.fanszone.widget.wheel.WheelDateListener;

/**
 * Stores the chosen party start time and shows it.
 */
final class StartTimePickListener implements WheelDateListener {

	final AddPartyActivity activity;

	StartTimePickListener(AddPartyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DateTimePickerDialog wheel, long time) {
		// The dialog closes first. The field keeps the full milliseconds, while the label shows
		// the time only down to the minute.
		wheel.dismiss();
		activity.startTimeMillis = time;
		// 显示开始时间
		activity.startTimeView.setText(DateFormatter.formatDate(time,
				"yyyy-MM-dd HH:mm"));
	}
}
