/*
 * When run, ends the activity's refresh state. It is posted 500 ms after the no-more-data toast.
 */
package com.lanrevia.fanszone.page.mine;

final class UserDynamicStopRefreshRunnable implements Runnable {

    final UserDynamicActivity activity;

    UserDynamicStopRefreshRunnable(UserDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshLayout.onRefreshComplete();
    }
}
