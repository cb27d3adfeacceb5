/*
 * Records the starting activity for fragments opened with clearStack true; it defines no methods.
 */
package com.bugtags.library.base;

final class ActivityFragmentListener implements FragmentListener {
  final BaseActivity2 activity;
  
  ActivityFragmentListener(BaseActivity2 activity) {
    this.activity = activity;
  }
}
