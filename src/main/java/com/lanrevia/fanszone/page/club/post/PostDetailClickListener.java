/*
 * Click handler that opens the post detail menu through PostDetailActivity.showMenu, whichever
 * view was clicked.
 */
package com.lanrevia.fanszone.page.club.post;

import android.view.View;

final class PostDetailClickListener implements View.OnClickListener {

	final PostDetailActivity activity;

	PostDetailClickListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PostDetailActivity.showMenu(activity);
	}
}
