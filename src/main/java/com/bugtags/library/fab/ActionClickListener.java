/*
 * Forwards a click on its view to FloatingWindow.handleActionClick for the window it was built
 * with.
 */
package com.bugtags.library.fab;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final FloatingWindow owner;

    ActionClickListener(FloatingWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        FloatingWindow.handleActionClick(this.owner);
    }
}
