/*
 * Returns true for every touch, so the event ends at the fragment's root view and never reaches
 * the views beneath it.
 */
package com.bugtags.library.base;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
  final BaseFragment fragment;

  ConsumeTouchListener(BaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    return true;
  }
}
