/*
 * Runnable that attaches the owner's menuView to its window manager with the given layout params,
 * so the add can be posted and run later.
 */
package com.bugtags.library.fab;

import android.view.WindowManager;

final class AddMenuViewTask implements Runnable {
    final FloatingWindow owner;
    final WindowManager.LayoutParams params;

    AddMenuViewTask(FloatingWindow owner, WindowManager.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void run() {
        this.owner.windowManager.addView(this.owner.menuView, this.params);
    }
}
