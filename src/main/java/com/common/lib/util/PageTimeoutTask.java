/*
 * Once-a-second Timer task that turns elapsed page-load time into messages for the owning client's
 * timeoutHandler.
 */
package com.common.lib.util;

import android.os.Message;

/**
 * Page timeout task.
 */
final class PageTimeoutTask extends java.util.TimerTask {
    final TimeoutPageClient owner;

    PageTimeoutTask(TimeoutPageClient owner) {
        this.owner = owner;
    }

    @Override
public final void run() { // 进行计时检查
            // A page started 31000 ms ago sends message 2 and stops the timer; at exactly 30000 ms
            // it still sends 1.
            if (System.currentTimeMillis() - owner.owner.pageStartTime > 30000) {
                // 超时
                Message.obtain(owner.owner.timeoutHandler, 2).sendToTarget();
                owner.owner.cancelTimer();
            }
            else
                Message.obtain(owner.owner.timeoutHandler, 1).sendToTarget();
        }
    }
