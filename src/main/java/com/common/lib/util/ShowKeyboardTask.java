/*
 * Runnable that asks the input method service to show the soft keyboard for the given view, using
 * the view's own context and no flags.
 */
package com.common.lib.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 显示软键盘
 *
 */
final class ShowKeyboardTask implements Runnable {
    private final View view;

    ShowKeyboardTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) this.view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.view, 0);
    }
}
