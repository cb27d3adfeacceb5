/*
 * Routes clicks from the square's post feed. A row tap opens either the hot-activity list or a
 * post's detail page. A tap that carries extra arguments opens the author's user center.
 */
package com.lanrevia.fanszone.page.square;

import android.content.Intent;

import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.page.club.post.PostDetailActivity;
import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.widget.EventCallback;

final class SquareFeedItemListener implements EventCallback {
    final SquareFragment fragment;

    SquareFeedItemListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(int type, Object... arg) {
        // type is an adapter position that counts the header rows. With one header, position 3
        // maps to feedPosts index 2.
        int pos = type - fragment.recyclerView.getHeaderCount();
        Post post = fragment.feedPosts.get(pos);
        if (arg.length == 0) {
            // Posts are compared by identity. Only the first hot activity is stored in
            // activityPost, so only it opens the hot-activity list; the second and third open a
            // normal post detail.
            if (post == fragment.activityPost) {
                fragment.startActivity(new Intent(fragment.context, HotActyActivity.class));
            } else {
                fragment.startActivity(PostDetailActivity.newIntent(fragment.context, post));
            }
        } else {
            // Any extra argument marks a tap on the author.
            fragment.startActivity(UserCenterActivity.createIntent(fragment.context, post.getAuthorId()));
        }
    }
}
