/*
 * Drives pull-to-refresh on the hot-activity list. Pull-down sends the first post's id as the
 * lower bound, with 0 as the upper bound. Pull-up sends 0 as the lower bound and the last post's
 * id as the upper bound. The top and bottom callbacks then put the results at the head or tail of
 * the list.
 */
package com.lanrevia.fanszone.page.square;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;

final class HotActyRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<HeaderRecyclerView> {
    final HotActyActivity activity;

    HotActyRefreshListener(HotActyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh() {
        // With no posts yet the bound is 0; otherwise it is the id at index 0.
        activity.fromIndex = (activity.posts == null || activity.posts.size() == 0) ? 0 : activity.posts.get(0).getPostId();
        activity.dataRequest.loadActivities(activity.fromIndex, 0, new HotActyTopCallback(this));
    }

    @Override
    public final void onPullUpToRefresh() {
        // With no posts yet the bound is 0; otherwise it is the id of the post at the last index.
        activity.toIndex = (activity.posts == null || activity.posts.size() == 0) ? 0 : activity.posts.get(activity.posts.size() - 1).getPostId();
        activity.dataRequest.loadActivities(0, activity.toIndex, new HotActyBottomCallback(this));
    }
}
