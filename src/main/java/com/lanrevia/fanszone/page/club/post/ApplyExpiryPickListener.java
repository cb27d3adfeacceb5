/*
 * Receives the registration deadline chosen in the date-time wheel. It stores the value on
 * AddPartyActivity as expiryTimeMillis and shows it as year-month-day hour:minute.
 */
package com.lanrevia.fanszone.page.club.post;

import com.common.lib.util.DateFormatter;
import com.lanrevia.fanszone.widget.wheel.DateTimePickerDialog;
import com.lanrevia.fanszone.widget.wheel.WheelDateListener;

final class ApplyExpiryPickListener implements WheelDateListener {

	final AddPartyActivity activity;

	ApplyExpiryPickListener(AddPartyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DateTimePickerDialog wheel, long time) {
		wheel.dismiss();
		// The raw millisecond value is kept; only the shown text drops the seconds.
		activity.expiryTimeMillis = time;
		// 显示报名截止时间
		activity.applyExpiryView.setText(DateFormatter.formatDate(time,
				"yyyy-MM-dd HH:mm"));
	}
}
