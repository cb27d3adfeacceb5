/*
 * Runnable that attaches the owner's fabView to its window manager with the given layout params,
 * so the add can be posted and run later.
 */
package com.bugtags.library.fab;

import android.view.WindowManager;

final class AddMainViewTask implements Runnable {
    final FloatingWindow owner;
    final WindowManager.LayoutParams params;

    AddMainViewTask(FloatingWindow owner, WindowManager.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void run() {
        this.owner.windowManager.addView(this.owner.fabView, this.params);
    }
}
