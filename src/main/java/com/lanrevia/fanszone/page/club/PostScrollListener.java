/*
 * Loads more posts as the list nears its end, only while more remain and the connectivity receiver
 * reports a connection.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class PostScrollListener extends LoadMoreScrollListener {
    final PostListFragment fragment;

    PostScrollListener(PostListFragment postListFragment) {
        super(2);
        this.fragment = postListFragment;
    }

    @Override
    public final void onLoadMore() {
        if (this.fragment.hasMore && FZApplication.getInstance().getReceiver().isConnected()) {
            this.fragment.loadPosts(false, true);
        }
    }
}
