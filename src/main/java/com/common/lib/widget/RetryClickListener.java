/*
 * Click handler that switches the StatusView to loading before calling onRetry, so the callback
 * can then show content or an error.
 */
package com.common.lib.widget;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    private final RetryListener listener;

    final StatusView statusView;

    RetryClickListener(StatusView statusView, RetryListener listener) {
        this.statusView = statusView;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.statusView.showLoading();
        this.listener.onRetry();
    }
}
