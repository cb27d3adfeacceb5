/*
 * Posted half a second after a pull-up with no more clubs; it ends the club list's refresh
 * animation.
 */
package com.lanrevia.fanszone.page.club;

final class StopClubRefreshRunnable implements Runnable {
    final ClubRefreshListener owner;

    StopClubRefreshRunnable(ClubRefreshListener clubRefreshListener) {
        this.owner = clubRefreshListener;
    }

    @Override
    public final void run() {
        this.owner.activity.mClubLayout.onRefreshComplete();
    }
}
