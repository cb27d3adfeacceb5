/*
 * Turns the wheel choice for the most votes allowed into a count on AddVoteActivity, closing the
 * wheel first.
 */
package com.lanrevia.fanszone.page.club.post;

import com.lanrevia.fanszone.widget.wheel.WheelDialog;
import com.lanrevia.fanszone.widget.wheel.WheelCountListener;

final class VoteCountPickListener implements WheelCountListener {

	final AddVoteActivity activity;

	VoteCountPickListener(AddVoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(WheelDialog<?> wheel, int index) {
		// The wheel index is zero-based, so index 0 gives 1 choice and index 2 gives 3.
		wheel.dismiss();
		// 选择最大投票数选项 (0 ~ MaxItemCount -1)
		activity.setMaxChoices(index + 1);
	}
}
