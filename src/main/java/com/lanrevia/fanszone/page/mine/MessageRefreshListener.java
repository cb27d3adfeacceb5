/*
 * Maps pull gestures to message loads: a pull-down requests a refresh, and a pull-up requests the
 * next page, using the two flags of loadData.
 */
package com.lanrevia.fanszone.page.mine;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

final class MessageRefreshListener implements OnRefreshListener2<HeaderRecyclerView> {

    final AbstractMessageFragment owner;

    MessageRefreshListener(AbstractMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh() {
        owner.loadData(true, false);
    }

    @Override
    public void onPullUpToRefresh() {
        owner.loadData(false, true);
    }
}
