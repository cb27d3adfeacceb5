/*
 * Ends the square fragment's pull-to-refresh state, reaching the fragment through the owning
 * refresh listener.
 */
package com.lanrevia.fanszone.page.square;

final class RefreshStopTask implements Runnable {

    final SquareRefreshListener owner;

    RefreshStopTask(SquareRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.fragment.pullRefreshView.onRefreshComplete();
    }
}
