/*
 * Handles a load-more result on the hot-trends list. It stops the refresh animation and, on
 * success, advances the page counter and appends the new posts.
 */
package com.lanrevia.fanszone.page.square;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Post;

import java.util.List;

final class HotTrendsLoadMoreCallback extends ResultCallback<List<Post>> {
    final HotTrendsRefreshListener refreshListener;

    HotTrendsLoadMoreCallback(HotTrendsRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void onResult(Result<List<Post>> result) {
        // This runs before the failure check, so on failure the indicator still stops while page
        // and posts stay unchanged.
        refreshListener.activity.refreshLayout.onRefreshComplete();
        if (!result.isFailed()) {
            List<Post> data = result.getData();
            refreshListener.activity.page++;
            // The posts are appended to the list object stored by the last refresh, so posts from
            // every loaded page stay in one list in load order.
            refreshListener.activity.posts.addAll(data);
            refreshListener.activity.adapter.notifyDataSetChanged();
        }
    }
}
