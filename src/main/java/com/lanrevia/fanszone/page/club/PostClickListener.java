/*
 * Handles taps on post rows. The position is shifted by the header count to index the fragment's
 * data; a tap with no extra arguments opens the post detail, and any argument opens the author's
 * user center instead.
 */
package com.lanrevia.fanszone.page.club;

import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.page.club.post.PostDetailActivity;
import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.widget.EventCallback;

final class PostClickListener implements EventCallback {
    final PostListFragment fragment;

    PostClickListener(PostListFragment postListFragment) {
        this.fragment = postListFragment;
    }

    @Override
    public final void onEvent(int i, Object... args) {
        // For example, position 1 with one header maps to post 0.
        int headerCount = i - this.fragment.listView.getHeaderCount();
        if (args.length == 0) {
            this.fragment.startActivity(PostDetailActivity.newIntent(this.fragment.getActivity(), (Post) this.fragment.data.get(headerCount)));
        } else {
            this.fragment.startActivity(UserCenterActivity.createIntent(this.fragment.getActivity(), ((Post) this.fragment.data.get(headerCount)).getAuthorId()));
        }
    }
}
