/*
 * Runnable that applies the given layout params to the owner's menuView through updateViewLayout,
 * which needs the view to be attached already.
 */
package com.bugtags.library.fab;

import android.view.WindowManager;

final class UpdateMenuViewTask implements Runnable {
    final FloatingWindow owner;
    final WindowManager.LayoutParams params;

    UpdateMenuViewTask(FloatingWindow owner, WindowManager.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void run() {
        this.owner.windowManager.updateViewLayout(this.owner.menuView, this.params);
    }
}
