/*
 * Handles the result of a pull-up load on the hot-activity list. It stops the refresh animation
 * and, on success, appends the returned posts to the activity's list and refreshes the adapter.
 */
package com.lanrevia.fanszone.page.square;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Post;

import java.util.List;

final class HotActyBottomCallback extends ResultCallback<List<Post>> {
    final HotActyRefreshListener refreshListener;

    HotActyBottomCallback(HotActyRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void onResult(Result<List<Post>> result) {
        // This runs before the failure check, so a failed request also stops the refresh indicator
        // and leaves the list as it was.
        refreshListener.activity.refreshLayout.onRefreshComplete();
        if (!result.isFailed()) {
            List<Post> data = result.getData();
            // Appending keeps the list in the order the server sent it.
            refreshListener.activity.posts.addAll(data);
            refreshListener.activity.adapter.notifyDataSetChanged();
        }
    }
}
