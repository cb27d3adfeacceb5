/*
 * Re-enables paging on ClubMemberActivity; MembersLoadCallback posts it 300 ms after a full page
 * arrives.
 */
package com.lanrevia.fanszone.page.club.manage;

final class EnableLoadRunnable implements Runnable {

    final MembersLoadCallback callback;

    EnableLoadRunnable(MembersLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.canLoadMore = true;
    }
}
