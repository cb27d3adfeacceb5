/*
 * Click handler that passes the dialog and the wheel's current index to the dialog's selection
 * listener, if one is set, without dismissing the dialog.
 */
package com.lanrevia.fanszone.widget.wheel;

import android.view.View;

final class ConfirmClickListener2 implements View.OnClickListener {

	final WheelDialog<?> dialog;
	
	ConfirmClickListener2(WheelDialog<?> dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onItemSelected(dialog, dialog.mWheelView.getCurrentItem());
		}
	}
}
