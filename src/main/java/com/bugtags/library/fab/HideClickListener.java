/*
 * Hides its FloatingWindow through hide() whenever the view it is attached to is clicked.
 */
package com.bugtags.library.fab;

import android.view.View;

final class HideClickListener implements View.OnClickListener {
    final FloatingWindow owner;

    HideClickListener(FloatingWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.hide();
    }
}
