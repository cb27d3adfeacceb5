/*
 * Routes a tap on a post row by using the position to index the fragment's posts list. It opens
 * the post's detail screen, or the author's user center when the callback carries extra arguments.
 */
package com.lanrevia.fanszone.page.mine;

import com.lanrevia.fanszone.page.club.post.PostDetailActivity;
import com.lanrevia.fanszone.widget.EventCallback;

final class DynamicItemClickListener implements EventCallback {

    final AbstractDynamicFragment owner;

    DynamicItemClickListener(AbstractDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int position, Object... args) {
        // No extra arguments: the post itself was clicked; otherwise its author
        if (args.length == 0) {
            // The position must be valid in owner.posts, or get throws.
            owner.startActivity(PostDetailActivity.newIntent(owner.getActivity(), owner.posts.get(position)));
        } else {
            owner.startActivity(UserCenterActivity.createIntent(owner.getActivity(), owner.posts.get(position).getAuthorId()));
        }
    }
}
