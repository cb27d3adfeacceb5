/*
 * Receives the vote deadline chosen in the date-time wheel. It stores it on AddVoteActivity as
 * expiryTimeMillis and shows it as year-month-day hour:minute.
 */
package com.lanrevia.fanszone.page.club.post;

import com.common.lib.util.DateFormatter;
import com.lanrevia.fanszone.widget.wheel.DateTimePickerDialog;
import com.lanrevia.fanszone.widget.wheel.WheelDateListener;

final class VoteExpiryPickListener implements WheelDateListener {

	final AddVoteActivity activity;

	VoteExpiryPickListener(AddVoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DateTimePickerDialog wheel, long time) {
		wheel.dismiss();
		// The raw millisecond value is kept; only the shown text drops the seconds.
		activity.expiryTimeMillis = time;
		// 显示投票截止时间
		activity.expiryView.setText(DateFormatter.formatDate(time,
				"yyyy-MM-dd HH:mm"));
	}
}
