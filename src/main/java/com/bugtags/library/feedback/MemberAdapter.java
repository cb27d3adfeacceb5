/*
 * Adapter and item-click handler for the horizontal member list. It reads the same JsonObject2
 * array that the fragment holds. Flags changed in onItemClick therefore appear in getView after
 * notifyDataSetChanged.
 */
package com.bugtags.library.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bugtags.library.base.BaseActivity2;
import com.bugtags.library.core.BugtagsConfig;
import com.bugtags.library.http.CachedHttp;
import com.bugtags.library.util.JsonObject2;
import com.common.lib.widget.CircularImageView;
import com.lanrevia.fanszone.R;

final class MemberAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
  private JsonObject2 members;
  final IssueEditFragment2 fragment;

  public MemberAdapter(IssueEditFragment2 fragment, JsonObject2 members) {
    super();
    this.fragment = fragment;
    this.members = members;
  }

  /**
   * Returns null only when there is no list; getCount is then 0, so getView is never asked for a
   * row.
   */
  private JsonObject2 getMember(int position) {
    if (members == null) {
      return null;
    }
    return members.get(position);
  }

  @Override
  public final int getCount() {
    return members == null ? 0 : members.length();
  }

  @Override
  public final Object getItem(int position) {
    return getMember(position);
  }

  @Override
  public final long getItemId(int position) {
    // Rows have no stable ids, so the position is used.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    JsonObject2 member = getMember(position);
    MemberViewHolder holder = null;
    // Only new rows are inflated and get a holder; recycled rows reuse the holder stored in their
    // tag.
    if (convertView == null) {
      convertView = View.inflate((BaseActivity2) fragment.getActivity(), R.layout.btg_view_member, null);
      holder = new MemberViewHolder(fragment);
      holder.avatarView = (CircularImageView) convertView.findViewById(R.id.iconImage);
      holder.checkView = (ImageView) convertView.findViewById(R.id.checkedImage);
      holder.nameView = (TextView) convertView.findViewById(R.id.nameText);
      convertView.setTag(holder);
    } else {
      holder = (MemberViewHolder) convertView.getTag();
    }
    holder.nameView.setText(member.getString("nickname"));
    // INVISIBLE keeps the check mark's space, so row layout does not shift between selected and
    // unselected members.
    holder.checkView.setVisibility(member.getBoolean("x-client-member-check") ? View.VISIBLE : View.INVISIBLE);
    CachedHttp.loadImage(holder.avatarView, BugtagsConfig.buildImageUrl(member.getString("avatar"), fragment.listAvatarSize));

    return convertView;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    JsonObject2 member = getMember(position);
    for (int i = 0; i < fragment.members.length(); i++) {
      JsonObject2 m = fragment.members.get(i);
      m.put("x-client-member-check", m.getString("id").equals(member.getString("id")));
    }
    fragment.memberAdapter.notifyDataSetChanged();
    fragment.togglePicker(fragment.assigneeView);
    fragment.showMember(member);
  }
}
