/*
 * Reloads the user's club list by calling MyClubsActivity.loadClubs when the reload view is
 * clicked.
 */
package com.lanrevia.fanszone.page.club;

import android.view.View;

/**
 * 我的俱乐部页面重新加载监听器
 *
 */
final class ReloadClickListener implements View.OnClickListener {

	final MyClubsActivity activity;
	
	ReloadClickListener(MyClubsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		MyClubsActivity thiz = activity;
		thiz.loadClubs();
	}
}
