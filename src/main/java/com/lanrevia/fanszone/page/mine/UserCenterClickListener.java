/*
 * One-shot layout listener for the user center. It asks the activity to fit the joined-club list
 * to its adapter and reports readiness as the result of that call.
 */
package com.lanrevia.fanszone.page.mine;

import android.view.View;

import com.common.lib.util.OneShotLayoutListener;

final class UserCenterClickListener extends OneShotLayoutListener {
    final UserCenterActivity activity;
    
    UserCenterClickListener(UserCenterActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public final boolean isReady(View view) {
		return activity.adjustRecyclerHeight(activity.mUserClubRecyclerView, activity.clubAdapter);
	}
}
