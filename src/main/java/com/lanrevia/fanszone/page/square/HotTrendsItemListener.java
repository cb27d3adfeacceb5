/*
 * Routes clicks from the hot-trends post list. A click with no extra arguments opens the post's
 * detail page. A click with any arguments opens the author's user center.
 */
package com.lanrevia.fanszone.page.square;

import android.content.Intent;

import com.lanrevia.fanszone.page.club.post.PostDetailActivity;
import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.widget.EventCallback;

final class HotTrendsItemListener implements EventCallback {
    final HotTrendsActivity activity;

    HotTrendsItemListener(HotTrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(int type, Object... arg) {
        // type is used as the index into posts with no header offset. No arguments means the row
        // itself was tapped.
        if (arg.length == 0) {
            activity.startActivity(PostDetailActivity.newIntent(activity, activity.posts.get(type)));
        } else {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            // Only the author id is passed, under the "param_uid" extra.
            intent.putExtra("param_uid", activity.posts.get(type).getAuthorId());
            activity.startActivity(intent);
        }
    }
}
