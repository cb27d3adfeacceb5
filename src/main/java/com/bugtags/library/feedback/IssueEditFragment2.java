/*
 * Edit form for an issue tag. setupViews wires the type, priority and assignee views and the
 * member list, prefills them from a "tag" IssueMark argument, and marks one member as selected.
 * Each member JSON object carries a client-side "x-client-member-check" flag. MemberAdapter reads
 * this flag to draw check marks and rewrites it on item clicks. togglePicker keeps at most one
 * expandable picker open, and submit and cancel return control to the previous screen through the
 * helper.
 */
package com.bugtags.library.feedback;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bugtags.library.base.BaseActivity2;
import com.bugtags.library.core.BugtagsConfig;
import com.bugtags.library.core.LocationTracker;
import com.bugtags.library.http.CachedHttp;
import com.bugtags.library.issue.IssueMark;
import com.bugtags.library.ui.report.ExpandableTagView;
import com.bugtags.library.ui.report.TagAssigneeView;
import com.bugtags.library.ui.report.TagPickListener;
import com.bugtags.library.ui.report.TagPriorityPickView;
import com.bugtags.library.ui.report.TagPriorityView;
import com.bugtags.library.ui.report.TagTypeView;
import com.bugtags.library.ui.report.TagViewListener;
import com.bugtags.library.util.JsonObject2;
import com.bugtags.library.util.Logger;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.widget.HorizontalListView;

public class IssueEditFragment2 extends ProgressFragment implements TagViewListener, TagPickListener {
  TagTypeView typeView;
  TagPriorityView priorityView;
  TagAssigneeView assigneeView;
  EditText descriptionEdit;
  /**
   * Avatar size for list rows, read by MemberAdapter; avatarSize is used for the assignee header.
   */
  int listAvatarSize;
  private int avatarSize;
  /**
   * The picker that is currently expanded, or null when none is open.
   */
  private ExpandableTagView picker;
  private HorizontalListView memberList;
  private TagPriorityPickView priorityPickView;
  JsonObject2 members;
  MemberAdapter memberAdapter;

  /**
   * Shows the given member in the assignee header, with the avatar loaded at avatarSize, and
   * stores the member's id as the assignee value that submit reads.
   */
  void showMember(JsonObject2 member) {
    CachedHttp.loadImage(assigneeView.getAvatarView(), BugtagsConfig.buildImageUrl(member.getString("avatar"), avatarSize));
    assigneeView.setNickname(member.getString("nickname"));
    assigneeView.setAssignee(member.getString("id"));
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.btg_fragment_tag_edit;
  }

  @Override
  protected final void setupViews(ViewGroup view, Bundle savedInstanceState) {
    listAvatarSize = getResources().getDimensionPixelSize(R.dimen.btg_list_avatar_size);
    avatarSize = getResources().getDimensionPixelSize(R.dimen.btg_avatar_size);
    descriptionEdit = (EditText) view.findViewById(R.id.desText);
    memberList = (HorizontalListView) view.findViewById(R.id.assigneeListView);
    typeView = (TagTypeView) view.findViewById(R.id.typeView);
    typeView.setListener(this);
    priorityPickView = (TagPriorityPickView) view.findViewById(R.id.priorityPickView);
    priorityPickView.setListener(this);
    priorityView = (TagPriorityView) view.findViewById(R.id.priorityView);
    priorityView.setListener(this);
    priorityView.setPickView(priorityPickView);
    assigneeView = (TagAssigneeView) view.findViewById(R.id.assigneeView);
    assigneeView.setNormalIcon(R.drawable.btg_assignee_normal).setActiveIcon(R.drawable.btg_assignee_active);
    assigneeView.setListener(this);
    assigneeView.setMemberList(memberList);
    view.findViewById(R.id.finishButton).setOnClickListener(new SubmitClickListener2(this));
    view.findViewById(R.id.cancelButton).setOnClickListener(new HideKeyboardClickListener(this));
    Logger.debug(this, "data:" + arguments);
    // "-1" means no assignee was passed in; the member flagged "checked" is used instead
    String initAssignee = "-1";
    IssueMark tag;
    // The tag is fetched inside the condition, so prefilling runs only when the argument is
    // present.
    if (arguments != null && (tag = arguments.getParcelable("tag")) != null) {
      descriptionEdit.setText(tag.getDescription());
      typeView.setType(tag.getType());
      priorityView.setPriority(tag.getPriority());
      priorityPickView.setPriority(tag.getPriority());
      assigneeView.setAssignee(tag.getAssignee());
      initAssignee = tag.getAssignee();
    }
    // When member info is null, the list gets no adapter or listeners and no member is marked.
    this.members = LocationTracker.getInstance().getMemberInfo();
    if (members != null) {
      for (int i = 0; i < members.length(); i++) {
        JsonObject2 member = members.get(i);
        // Example: with initAssignee "7", the member whose id is "7" is flagged true and shown,
        // and every other member is flagged false. With "-1", the server's "checked" field decides
        // instead. If several members match, each one calls showMember, so the last match stays in
        // the header.
        if (!initAssignee.equals("-1")) {
          if (member.getString("id").equals(initAssignee)) {
            member.put("x-client-member-check", true);
            showMember(member);
          } else {
            member.put("x-client-member-check", false);
          }
        } else {
          if (member.getBoolean("checked")) {
            member.put("x-client-member-check", true);
            showMember(member);
          } else {
            member.put("x-client-member-check", false);
          }
        }
      }
      // The adapter gets the same members object that this fragment holds, so flags changed
      // through either reference are seen by both.
      memberAdapter = new MemberAdapter(this, members);
      memberList.setAdapter(memberAdapter);
      memberList.setOnClickListener(new AssigneeClickListener(this));
      memberList.setOnItemClickListener(memberAdapter);
    }
  }

  @Override
  public void onPause() {
    startSendService();
    super.onPause();
  }

  @Override
  public void onResume() {
    startUploadService();
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    InputMethodManager inputManager;
    // Hides any keyboard still open for the description field as the screen goes away.
    inputManager = (InputMethodManager) ((BaseActivity2) getActivity()).getSystemService("input_method");
    inputManager.hideSoftInputFromWindow(descriptionEdit.getWindowToken(), 0);
  }

  /**
   * Collapses the open picker first. A different picker is then expanded, while the same picker
   * stays closed and the field is cleared. Example: with priority open, tapping assignee collapses
   * priority and expands assignee; tapping assignee again just closes it. The keyboard is hidden
   * for every picker except typeView.
   */
  @Override
  public final void togglePicker(ExpandableTagView picker) {
    if (this.picker != null) {
      this.picker.collapse();
    }
    if (this.picker != picker) {
      this.picker = picker;
      this.picker.expand();
      if (this.picker != typeView) {
        helper.hideKeyboard();
      }
    } else {
      this.picker = null;
    }
  }

  @Override
  public final void onPrioritySelected(int p) {
    priorityView.setPriority(p);
    togglePicker(priorityView);
  }
}
