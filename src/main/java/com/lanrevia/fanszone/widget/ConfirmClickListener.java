/*
 * Click handler for the dialog's confirm button: it dismisses the dialog first, then calls the
 * listener if one is set.
 */
package com.lanrevia.fanszone.widget;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final AreaPickerDialog dialog;

	ConfirmClickListener(AreaPickerDialog dialog) { this.dialog = dialog; }

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		if (dialog.callback != null) {
			dialog.callback.onConfirm();
		}
	}
}
