/*
 * Routes taps on hot activity posts. With no extra params it opens the post's detail page;
 * otherwise it opens the author's user center. In both cases the post is looked up at that
 * position in the activity's current list.
 */
package com.lanrevia.fanszone.page.square;

import android.content.Intent;

import com.lanrevia.fanszone.page.club.post.PostDetailActivity;
import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.widget.EventCallback;

final class PostClickListener implements EventCallback {

    final HotActyActivity activity;

    PostClickListener(HotActyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(int position, Object... params) {
        // Only whether params are present matters; their values are not read.
        if (params.length == 0) {
            // position indexes activity.posts directly, with no header offset.
            activity.startActivity(PostDetailActivity.newIntent(activity, activity.posts.get(position)));
        } else {
            Intent i = new Intent(activity, UserCenterActivity.class);
            i.putExtra("param_uid", activity.posts.get(position).getAuthorId());
            activity.startActivity(i);
        }
    }
}
