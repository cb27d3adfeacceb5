package com.bugtags.library.feedback;

import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.widget.CircularImageView;

/**
 * Caches a member row's three child views in the row's tag, so recycled rows skip findViewById.
 */
final class MemberViewHolder {
  ImageView checkView;
  CircularImageView avatarView;
  TextView nameView;
  
  final IssueEditFragment2 fragment;

  MemberViewHolder(IssueEditFragment2 fragment) {
    this.fragment = fragment;
  }
}
