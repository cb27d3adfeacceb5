/*
 * Forwards a click on its view to FloatingWindow.handleTargetClick for the window it was built
 * with.
 */
package com.bugtags.library.fab;

import android.view.View;

final class ClickTargetListener implements View.OnClickListener {
    final FloatingWindow owner;

    ClickTargetListener(FloatingWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        FloatingWindow.handleTargetClick(this.owner);
    }
}
