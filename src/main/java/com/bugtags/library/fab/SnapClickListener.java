/*
 * Forwards a click on its view to FloatingWindow.handleSnapClick for the window it was built with.
 */
package com.bugtags.library.fab;

import android.view.View;

final class SnapClickListener implements View.OnClickListener {
    final FloatingWindow owner;

    SnapClickListener(FloatingWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        FloatingWindow.handleSnapClick(this.owner);
    }
}
