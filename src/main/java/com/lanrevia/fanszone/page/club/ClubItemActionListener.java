package com.lanrevia.fanszone.page.club;

import com.lanrevia.fanszone.widget.EventCallback;

final class ClubItemActionListener implements EventCallback {

	/**
	 * Any event at a position makes that club the main club.
	 */
	final MyClubsActivity activity;
	
	ClubItemActionListener(MyClubsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onEvent(int position, Object... args) {
        // 设置最爱
    	MyClubsActivity thiz = activity;
    	thiz.setMainClub(position);
    }
}
