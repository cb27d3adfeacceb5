/*
 * Maps the post list's pull gestures to loads. A pull from the end loads more posts after the last
 * one held, which matches the end-only mode set by the fragment.
 */
package com.lanrevia.fanszone.page.mine;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

final class DynamicRefreshListener implements OnRefreshListener2<HeaderRecyclerView> {

    final AbstractDynamicFragment owner;

    DynamicRefreshListener(AbstractDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh() {
        // Only pulling from the end is enabled for this list
    }

    @Override
    public void onPullUpToRefresh() {
        owner.loadData(true);
    }
}
