/*
 * Runnable that sets the owner's menuView to GONE, so it is hidden and takes no layout space.
 */
package com.bugtags.library.fab;

import android.view.View;

final class HideViewTask implements Runnable {
    final FloatingWindow owner;

    HideViewTask(FloatingWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.menuView.setVisibility(View.GONE); // 8 == GONE
    }
}
