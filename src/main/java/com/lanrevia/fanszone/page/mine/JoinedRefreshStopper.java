/*
 * Posted with a delay to end the pull indicator after a load-more is refused because no more posts
 * remain.
 */
package com.lanrevia.fanszone.page.mine;

final class JoinedRefreshStopper implements Runnable {

    final JoinedActivitiesFragment owner;

    JoinedRefreshStopper(JoinedActivitiesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.recyclerViewRefresh.onRefreshComplete();
    }
}
