/*
 * Posted half a second after a pull-up with no more news; it ends the news list's refresh
 * animation.
 */
package com.lanrevia.fanszone.page.club;

final class StopNewsRefreshRunnable implements Runnable {
    final NewsRefreshListener owner;

    StopNewsRefreshRunnable(NewsRefreshListener newsRefreshListener) {
        this.owner = newsRefreshListener;
    }

    @Override
    public final void run() {
        this.owner.fragment.refreshView.onRefreshComplete();
    }
}
