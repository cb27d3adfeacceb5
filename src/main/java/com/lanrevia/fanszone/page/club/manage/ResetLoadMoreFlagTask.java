/*
 * Delayed task that sets the manager activity's hasMore back to true after a full page of members
 * has arrived.
 */
package com.lanrevia.fanszone.page.club.manage;

final class ResetLoadMoreFlagTask implements Runnable {
    final ManagerMembersCallback owner;

    ResetLoadMoreFlagTask(ManagerMembersCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.hasMore = true;
    }
}
