/*
 * Callback run after the confirm button has dismissed the dialog.
 */
package com.lanrevia.fanszone.widget;

public interface DialogConfirmListener {

	public abstract void onConfirm();
}
