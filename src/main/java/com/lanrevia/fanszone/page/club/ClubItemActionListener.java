package com.lanrevia.fanszone.page.club;

import com.lanrevia.fanszone.widget.EventCallback;

final class ClubItemActionListener implements EventCallback {

	/**
	 * Any event at a position shows that club in the club tab.
	 */
	final MyClubsActivity activity;
	
	ClubItemActionListener(MyClubsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onEvent(int position, Object... args) {
        // 设置最爱
    	MyClubsActivity thiz = activity;
    	MyClubsActivity.gotoClubHome(thiz, position);
    }
}
