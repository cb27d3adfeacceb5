/*
 * Runnable that reapplies the given layout params to the owner's fabView through updateViewLayout;
 * the view must already be attached to the window manager.
 */
package com.bugtags.library.fab;

import android.view.WindowManager;

final class RefreshMainViewTask implements Runnable {
    final FloatingWindow owner;
    final WindowManager.LayoutParams params;

    RefreshMainViewTask(FloatingWindow owner, WindowManager.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void run() {
        this.owner.windowManager.updateViewLayout(this.owner.fabView, this.params);
    }
}
