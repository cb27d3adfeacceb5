/*
 * Closes the clubs screen when the back view is clicked, by finishing the MyClubsActivity it was
 * given.
 */
package com.lanrevia.fanszone.page.club;

import android.view.View;

/**
 * 我的俱乐部页面点击返回键监听器
 *
 */
final class BackClickListener implements View.OnClickListener {

	final MyClubsActivity activity;
	
	BackClickListener(MyClubsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		MyClubsActivity thiz = activity;
		thiz.finish();
	}
}
