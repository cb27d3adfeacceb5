/*
 * Click handler for one pinned or notice row in the post list header; it opens the detail page for
 * the post captured when the row was built.
 */
package com.lanrevia.fanszone.page.club;

import android.view.View;

import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.page.club.post.PostDetailActivity;

final class NoticeClickListener implements View.OnClickListener {
	final ClubPostListFragment fragment;
	private final Post post;

	NoticeClickListener(ClubPostListFragment fragment, Post post) {
		this.fragment = fragment;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(PostDetailActivity.newIntent(fragment.getActivity(), post));
	}
}
