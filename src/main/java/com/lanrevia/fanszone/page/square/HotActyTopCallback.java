/*
 * Handles the result of a pull-down load on the hot-activity list. It stops the refresh animation
 * and, on success, places the returned posts ahead of the existing ones and refreshes the adapter.
 */
package com.lanrevia.fanszone.page.square;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Post;

import java.util.List;

final class HotActyTopCallback extends ResultCallback<List<Post>> {
    final HotActyRefreshListener refreshListener;

    HotActyTopCallback(HotActyRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void onResult(Result<List<Post>> result) {
        // This runs before the failure check, so a failed request also stops the refresh indicator
        // and leaves the list unchanged.
        refreshListener.activity.refreshLayout.onRefreshComplete();
        if (!result.isFailed()) {
            List<Post> data = result.getData();
            // Inserting at index 0 keeps the newest posts on top.
            refreshListener.activity.posts.addAll(0, data);
            refreshListener.activity.adapter.notifyDataSetChanged();
        }
    }
}
