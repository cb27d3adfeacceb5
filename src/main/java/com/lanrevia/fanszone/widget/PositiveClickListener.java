/*
 * Positive-button handler for ConfirmDialog. It dismisses first and then calls onConfirm if a
 * listener is set. The listener is read at click time, so a later setListener still takes effect.
 */
package com.lanrevia.fanszone.widget;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;

    PositiveClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null)
        	dialog.listener.onConfirm();
    }
}
