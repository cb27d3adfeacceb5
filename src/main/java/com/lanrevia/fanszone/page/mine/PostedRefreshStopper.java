/*
 * Ends the pull indicator after a delay when a load-more is refused because paging has reached its
 * end.
 */
package com.lanrevia.fanszone.page.mine;

final class PostedRefreshStopper implements Runnable {

    final PostedPostsFragment owner;

    PostedRefreshStopper(PostedPostsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.recyclerViewRefresh.onRefreshComplete();
    }
}
