/*
 * Runnable that attaches the owner's overlayView to its window manager with the given layout
 * params, so the add can be posted and run later.
 */
package com.bugtags.library.fab;

import android.view.WindowManager;

final class AddViewTask implements Runnable {
    final FloatingWindow owner;
    final WindowManager.LayoutParams params;

    AddViewTask(FloatingWindow owner, WindowManager.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void run() {
        this.owner.windowManager.addView(this.owner.overlayView, this.params);
    }
}
