/*
 * When the member list itself is clicked, opens or closes the assignee picker through
 * togglePicker.
 */
package com.bugtags.library.feedback;

import android.view.View;

final class AssigneeClickListener implements View.OnClickListener {
  final IssueEditFragment2 fragment;

  AssigneeClickListener(IssueEditFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.togglePicker(fragment.assigneeView);
  }
}
