/*
 * Handles taps on post rows: the adapter position minus the header count gives the index into
 * posts. An event with no extra arguments opens the post detail, and any extra arguments open the
 * author's user center.
 */
package com.lanrevia.fanszone.page.club;

import com.lanrevia.fanszone.page.club.post.PostDetailActivity;
import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.widget.EventCallback;

final class PostItemClickListener implements EventCallback {
	final ClubPostListFragment fragment;

	PostItemClickListener(ClubPostListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(int i, Object... objects) {
		int index = i - fragment.recyclerView.getHeaderCount();
		if (objects.length == 0)
			fragment.startActivity(PostDetailActivity.newIntent(fragment.getActivity(), fragment.posts.get(index)));
		else
			fragment.startActivity(UserCenterActivity.createIntent(fragment.getActivity(), fragment.posts.get(index).getAuthorId()));
	}
}
