/*
 * Posts a TickRunnable on a Handler every intervalMillis, 1000 ms here, and lets the listener
 * decide on each tick whether there is work left.
 */
package com.lanrevia.fanszone.helper;

import android.os.Handler;

public final class CountdownScheduler {
    long intervalMillis;
    CountdownListener listener;
    Handler handler;
    private TickRunnable ticker;
    final SmsCodeCountdown owner;

    public CountdownScheduler(SmsCodeCountdown countdown, CountdownListener listener) {
        this.owner = countdown;
        intervalMillis = 1000L;
        this.listener = listener;
        // new Handler() binds to the looper of the constructing thread, so ticks and listener
        // calls run on that thread.
        this.handler = new Handler();
        this.ticker = new TickRunnable(this);
    }

    public final CountdownScheduler start() {
        if (listener != null) {
            listener.onStart();
        }
        if (handler != null && ticker != null) {
            // Removing before posting means a repeated start restarts the count instead of running
            // two ticker chains.
            handler.removeCallbacks(ticker);
            handler.postDelayed(ticker, 0);
        }
        return this;
    }

    public final void stop() {
        if (handler != null && ticker != null) {
            handler.removeCallbacks(ticker);
        }
    }
}
