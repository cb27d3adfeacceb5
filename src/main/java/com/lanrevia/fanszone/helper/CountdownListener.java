/*
 * Callbacks that CountdownScheduler uses to start a countdown and to advance it on each tick.
 */
package com.lanrevia.fanszone.helper;

/** 倒计时监听：开始/计时。 */
public interface CountdownListener {
    void onStart();
    boolean hasRemaining();
    void onTick();
}
