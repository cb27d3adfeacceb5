package com.lanrevia.fanszone.page.square;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Post;

import java.util.List;

/**
 * Handles the first load of the hot trends list.
 */
final class HotTrendsCallback extends ResultCallback<List<Post>> {
    final HotTrendsActivity activity;

    HotTrendsCallback(HotTrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result<List<Post>> result) {
        activity.refreshLayout.onRefreshComplete();
        if (!result.isFailed()) {
            List<Post> data = result.getData();
            if (data == null || data.size() == 0) {
                // On an empty result the adapter and its empty list are left untouched and a toast
                // is shown instead.
                activity.showLongToast("暂无数据");
            } else {
                activity.posts = data;
                activity.adapter.setItems(activity.posts);
            }
        }
    }
}
