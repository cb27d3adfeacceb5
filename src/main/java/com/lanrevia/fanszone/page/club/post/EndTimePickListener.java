/*
 * Receives the party end time chosen in the date-time wheel. It stores it on AddPartyActivity as
 * endTimeMillis and shows it as year-month-day hour:minute.
 */
package com.lanrevia.fanszone.page.club.post;

import com.common.lib.util.DateFormatter;
import com.lanrevia.fanszone.widget.wheel.DateTimePickerDialog;
import com.lanrevia.fanszone.widget.wheel.WheelDateListener;

final class EndTimePickListener implements WheelDateListener {

	final AddPartyActivity activity;

	EndTimePickListener(AddPartyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DateTimePickerDialog wheel, long time) {
		wheel.dismiss();
		// The raw millisecond value is kept; only the shown text drops the seconds.
		activity.endTimeMillis = time;
		// 显示结束时间
		activity.endTimeView.setText(DateFormatter.formatDate(time,
				"yyyy-MM-dd HH:mm"));
	}
}
