/*
 * Retry handler for the switch ranking page: each retry calls reload on the activity's web view.
 */
package com.lanrevia.fanszone.page.mine;

import com.common.lib.widget.RetryListener;

final class SwitchRankingReloadListener implements RetryListener {

    final SwitchRankingActivity activity;

    SwitchRankingReloadListener(SwitchRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.webView.reload();
    }
}
