/*
 * Copies the observed view's width into the target view's layout params once that width is
 * positive, then re-lays out and focuses the target; returns false while the width is zero or less
 * and true once copied.
 */
package com.lanrevia.fanszone.widget.wheel;

import android.view.View;

import com.common.lib.util.OneShotLayoutListener;

final class WidthSyncCallback extends OneShotLayoutListener {

    final DateTimePickerDialog dialog;

    private final View targetView;

    WidthSyncCallback(DateTimePickerDialog dialog, View targetView) {
        this.dialog = dialog;
        this.targetView = targetView;
    }

    @Override
    public final boolean isReady(View v) {
        if (v.getWidth() <= 0) {
            return false;
        }
        targetView.getLayoutParams().width = v.getWidth();
        targetView.requestLayout();
        targetView.requestFocus();
        return true;
    }
}
