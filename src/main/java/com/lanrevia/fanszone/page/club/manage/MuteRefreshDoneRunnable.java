/*
 * Ends the mute list's pull indicator; MuteRefreshListener posts it 500 ms after reporting that no
 * more data exists.
 */
package com.lanrevia.fanszone.page.club.manage;

final class MuteRefreshDoneRunnable implements Runnable {

    final MuteRefreshListener listener;

    MuteRefreshDoneRunnable(MuteRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshLayout.onRefreshComplete();
    }
}
