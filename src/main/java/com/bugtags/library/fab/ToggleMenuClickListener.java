/*
 * Forwards a click on its view to FloatingWindow.toggleMenu for the window it was built with.
 */
package com.bugtags.library.fab;

import android.view.View;

final class ToggleMenuClickListener implements View.OnClickListener {
    final FloatingWindow owner;

    ToggleMenuClickListener(FloatingWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        FloatingWindow.toggleMenu(this.owner);
    }
}
