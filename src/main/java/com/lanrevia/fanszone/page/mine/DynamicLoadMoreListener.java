/*
 * Requests the next page of posts when the list scrolls near its end, but only while the app
 * reports a network connection; offline, the scroll is ignored and no message is shown.
 */
package com.lanrevia.fanszone.page.mine;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class DynamicLoadMoreListener extends LoadMoreScrollListener {

    final AbstractDynamicFragment owner;

    DynamicLoadMoreListener(AbstractDynamicFragment owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        if (FZApplication.getInstance().getReceiver().isConnected()) {
            owner.loadData(true);
        }
    }
}
