/*
 * Sends a click on the action bar's back view to the activity's standard back handling.
 */
package com.lanrevia.fanszone.page.pay;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final PayActivity activity;

    BackClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
