/*
 * Click handler that only dismisses the given wheel dialog and reports no selection to its
 * listener.
 */
package com.lanrevia.fanszone.widget.wheel;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener {

	final WheelDialog<?> dialog;
	
	CancelClickListener2(WheelDialog<?> dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
