/*
 * Applies one page of another user's posts to UserDynamicActivity. It always ends the refresh
 * state first. A non-empty page is appended to the activity's list and the whole list is given to
 * the adapter. An empty or null page marks the activity as having no more data.
 */
package com.lanrevia.fanszone.page.mine;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Post;

import java.util.List;

final class UserDynamicLoadCallback extends ResultCallback<List<Post>> {

    final UserDynamicActivity activity;

    /**
     * Always false from this constructor, so every empty or null page reaches markNoMore.
     */
    private final boolean isLoadMore;

    UserDynamicLoadCallback(UserDynamicActivity activity) {
        this.activity = activity;
        this.isLoadMore = false;
    }

    @Override
    public final void onResult(Result<List<Post>> result) {
        activity.refreshLayout.onRefreshComplete();

        if (result.isError()) {
            // An error shows the result's message and leaves posts and hasMore unchanged.
            activity.showLongToast(result.getMessage());
        } else {
            List<Post> posts = result.getData();
            if (null != posts && !posts.isEmpty()) {
                if (activity.posts != null) {
                    // Appended after the existing posts; the adapter gets the full list, not only
                    // the new page.
                    activity.posts.addAll(posts);
                }
                activity.adapter.setItems(activity.posts);
            } else {
                if (!isLoadMore) {
                    UserDynamicActivity.markNoMore(activity);
                }
            }
        }
    }
}
