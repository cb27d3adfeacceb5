/*
 * When run, ends the fragment's pull-to-refresh state. It is posted with a delay after the
 * no-more-data toast.
 */
package com.lanrevia.fanszone.page.mine;

final class RemindStopRefreshRunnable implements Runnable {

    final RemindMessageFragment fragment;

    RemindStopRefreshRunnable(RemindMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.recyclerViewRefresh.onRefreshComplete();
    }
}
