/*
 * Posted half a second after a pull-up with no more posts; it ends the post list's refresh
 * animation.
 */
package com.lanrevia.fanszone.page.club;

final class StopPostRefreshRunnable implements Runnable {
    final PostRefreshListener owner;

    StopPostRefreshRunnable(PostRefreshListener postRefreshListener) {
        this.owner = postRefreshListener;
    }

    @Override
    public final void run() {
        this.owner.fragment.refreshView.onRefreshComplete();
    }
}
