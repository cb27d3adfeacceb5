/*
 * Negative-button handler for ConfirmDialog. It dismisses first and then calls onCancel if a
 * listener is set. The listener is read at click time, so a setListener call made after creation
 * still takes effect.
 */
package com.lanrevia.fanszone.widget;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;

    NegativeClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null)
        	dialog.listener.onCancel();
    }
}
