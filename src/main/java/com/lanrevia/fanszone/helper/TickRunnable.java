/*
 * One tick of CountdownScheduler: it calls the listener's onTick while time remains, then reposts
 * itself after intervalMillis.
 */
package com.lanrevia.fanszone.helper;

final class TickRunnable implements Runnable {
    final CountdownScheduler scheduler;

    TickRunnable(CountdownScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        if (scheduler.listener != null && scheduler.listener.hasRemaining()) {
            scheduler.listener.onTick();
        }
        // Reposting depends only on intervalMillis, not on hasRemaining; with an interval of 0 or
        // less this run is the last.
        if (scheduler.intervalMillis > 0) {
            scheduler.handler.postDelayed(this, scheduler.intervalMillis);
        }
    }
}
