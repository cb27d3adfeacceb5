/*
 * Routes taps on a post row. An event with no arguments opens that post's detail page, and an
 * event with any argument opens the author's user center. Both read activity.posts by position, so
 * the position must index that list.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Intent;

import com.lanrevia.fanszone.page.club.post.PostDetailActivity;
import com.lanrevia.fanszone.widget.EventCallback;

final class UserDynamicItemListener implements EventCallback {

   final UserDynamicActivity activity;

   UserDynamicItemListener(UserDynamicActivity activity) {
       this.activity = activity;
   }

   @Override
   public final void onEvent(int position, Object... args) {
      if (args.length == 0) {
          Intent intent = PostDetailActivity.newIntent(activity, activity.posts.get(position));
          activity.startActivity(intent);
      } else {
          Intent intent = UserCenterActivity.createIntent(activity, activity.posts.get(position).getAuthorId());
          activity.startActivity(intent);
      }
  }
}
