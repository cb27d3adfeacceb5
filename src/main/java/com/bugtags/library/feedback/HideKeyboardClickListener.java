/*
 * Handles the cancel button: it navigates back, popping this form and passing a null request to
 * the screen beneath.
 */
package com.bugtags.library.feedback;

import android.view.View;

final class HideKeyboardClickListener implements View.OnClickListener {
  final IssueEditFragment2 fragment;

  HideKeyboardClickListener(IssueEditFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.helper.navigateBack();
  }
}
