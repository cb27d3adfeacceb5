/*
 * Submit handler for the edit form. When the description is non-empty, it packs type, priority,
 * assignee and text into a Bundle and navigates back with it. The fragment beneath then receives
 * the Bundle through onNavigate.
 */
package com.bugtags.library.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bugtags.library.base.FragmentRequest;

final class SubmitClickListener2 implements View.OnClickListener {
  final IssueEditFragment2 fragment;

  SubmitClickListener2(IssueEditFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    String description = fragment.descriptionEdit.getText().toString();
    // With an empty description nothing happens and the form stays open.
    if (!TextUtils.isEmpty(description)) {
      Bundle data = new Bundle();
      data.putInt("type", fragment.typeView.getType());
      data.putInt("priority", fragment.priorityView.getPriority());
      data.putString("assignee", fragment.assigneeView.getAssignee());
      data.putString("des", description);
      int requestCode = fragment.requestCode;
      FragmentRequest request = new FragmentRequest();
      request.fragment = fragment;
      request.fragmentClass = null;
      request.arguments = data;
      request.requestCode = requestCode;
      request.cancelable = false;
      // The request carries resultCode 200 and the form's original requestCode to the receiving
      // fragment.
      request.resultCode = 200;
      fragment.helper.navigate(request);
    }
  }
}
