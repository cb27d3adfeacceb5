/*
 * Runnable that calls FloatingWindow.runDelayedAction on its window when run.
 */
package com.bugtags.library.fab;

final class DelayedActionTask implements Runnable {
    final FloatingWindow owner;

    DelayedActionTask(FloatingWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FloatingWindow.runDelayedAction(this.owner);
    }
}
