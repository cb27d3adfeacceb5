/*
 * Click handler that CustomActionBar's setUpViews puts on the back button; it passes each click to
 * the activity that owns that action bar.
 */
package com.common.lib.ui;

import android.view.View;

import com.common.lib.util.ActivityUtils;

final class BackClickListener implements View.OnClickListener {
  final CustomActionBar actionBar;

  BackClickListener(final CustomActionBar actionBar) {
    this.actionBar = actionBar;
  }

  @Override
  public final void onClick(final View view) {
    // Hides the keyboard before the regular back handling runs.
    ActivityUtils.hideSoftInput(this.actionBar.activity);
    this.actionBar.activity.onBackPressed();
  }
}
