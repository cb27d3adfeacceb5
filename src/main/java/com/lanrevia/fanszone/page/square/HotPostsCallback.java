/*
 * Handles the first page of hot activity posts: it stops the refresh indicator and, when posts
 * arrive, replaces the activity's list and hands it to the adapter.
 */
package com.lanrevia.fanszone.page.square;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Post;

import java.util.List;

final class HotPostsCallback extends ResultCallback<List<Post>> {

    final HotActyActivity activity;

    HotPostsCallback(HotActyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result<List<Post>> result) {
        activity.refreshLayout.onRefreshComplete();
        // An error reply does nothing more after the refresh stops.
        if (!result.isError()) {
            List<Post> data = result.getData();
            // An empty or null list only toasts and leaves the adapter and its empty list unchanged.
            if (data == null || data.size() == 0) {
                activity.showLongToast("暂无数据");
            } else {
                // The field is replaced rather than filled, so PostClickListener and
                // PostItemFilter see the new list through activity.posts.
                activity.posts = data;
                activity.adapter.setItems(activity.posts);
            }
        }
    }
}
