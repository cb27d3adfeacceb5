/*
 * Handles a pull-down refresh on the hot-trends list. It stops the refresh animation and, on
 * success, replaces the activity's post list with the returned one and hands it to the adapter.
 */
package com.lanrevia.fanszone.page.square;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Post;

import java.util.List;

final class HotTrendsRefreshCallback extends ResultCallback<List<Post>> {
    final HotTrendsRefreshListener refreshListener;

    HotTrendsRefreshCallback(HotTrendsRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void onResult(Result<List<Post>> result) {
        refreshListener.activity.refreshLayout.onRefreshComplete();
        if (!result.isFailed()) {
            // The returned list itself becomes the activity's posts. Later load-more results are
            // appended to it, and item clicks index into it.
            refreshListener.activity.posts = result.getData();
            refreshListener.activity.adapter.setItems(refreshListener.activity.posts);
        }
    }
}
