/*
 * Loads the next page when scrolling reaches the point set in the LoadMoreScrollListener
 * constructor. It does so only while hasMore is set and the network is available, so scrolling
 * past the end does not show the no-more-data toast.
 */
package com.lanrevia.fanszone.page.mine;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class UserDynamicScrollListener extends LoadMoreScrollListener {

    final UserDynamicActivity activity;

    UserDynamicScrollListener(UserDynamicActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (activity.hasMore && FZApplication.getInstance().getReceiver().isNetworkAvailable()) {
            UserDynamicActivity.loadMore(activity);
        }
    }
}
