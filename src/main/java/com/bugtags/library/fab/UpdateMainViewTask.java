/*
 * Runnable that applies the given layout params to the owner's fabView through updateViewLayout,
 * which needs the view to be attached already.
 */
package com.bugtags.library.fab;

import android.view.WindowManager;

final class UpdateMainViewTask implements Runnable {
    final FloatingWindow owner;
    final WindowManager.LayoutParams params;

    UpdateMainViewTask(FloatingWindow owner, WindowManager.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void run() {
        this.owner.windowManager.updateViewLayout(this.owner.fabView, this.params);
    }
}
