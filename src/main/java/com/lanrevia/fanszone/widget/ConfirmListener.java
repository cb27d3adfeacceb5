/*
 * Callbacks for ConfirmDialog: onConfirm follows the positive button and onCancel the negative
 * one, each after the dialog is dismissed.
 */
package com.lanrevia.fanszone.widget;

public interface ConfirmListener {
    void onConfirm();
    void onCancel();
}
