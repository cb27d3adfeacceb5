package com.lanrevia.fanszone.page.club;

final class StopRefreshTask implements Runnable {
    final RefreshListener listener;

    StopRefreshTask(RefreshListener refreshListener) {
        this.listener = refreshListener;
    }

    @Override
    public final void run() {
        // Ends the pull-to-refresh animation.
        this.listener.fragment.pullRefreshView.onRefreshComplete();
    }
}
