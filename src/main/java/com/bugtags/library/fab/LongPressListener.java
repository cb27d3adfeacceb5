/*
 * Passes a long press to FloatingWindow.handleLongPress and returns true, which marks it consumed
 * so no click follows on release.
 */
package com.bugtags.library.fab;

import android.view.View;

final class LongPressListener implements View.OnLongClickListener {
    final FloatingWindow owner;

    LongPressListener(FloatingWindow owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        FloatingWindow.handleLongPress(this.owner);
        return true;
    }
}
