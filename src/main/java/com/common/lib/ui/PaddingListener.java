/*
 * Layout callback that CustomActionBar queues whenever its title or views change. It reports ready
 * only once the bar has a width, so the padding is based on measured sizes.
 */
package com.common.lib.ui;

import android.view.View;

import com.common.lib.util.OneShotLayoutListener;

// Pads the title container so the title stays centred between the side containers.
final class PaddingListener extends OneShotLayoutListener {
  final CustomActionBar actionBar;

  PaddingListener(final CustomActionBar actionBar) {
    this.actionBar = actionBar;
  }

  @Override
  public final boolean isReady(final View view) {
    final boolean ready;
    final int containerContentWidth = this.actionBar.customView.getWidth();
    if (containerContentWidth > 0) {
      // Padding both ends by the wider side keeps the title centred, e.g. a 48 px left side and a
      // 96 px right side pad 96 px on each end.
      final int widthOfPartsSides = Math.max(this.actionBar.leftContainer.getWidth(), this.actionBar.rightContainer.getWidth());

      this.actionBar.titleContainer.setPadding(widthOfPartsSides, 0, widthOfPartsSides, 0);
      ready = true;
    } else {
      ready = false;
    }
    return ready;
  }
}
