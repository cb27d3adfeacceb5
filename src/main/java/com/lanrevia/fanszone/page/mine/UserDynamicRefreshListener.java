package com.lanrevia.fanszone.page.mine;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.n;

/**
 * The pull-down callback is empty because only PULL_FROM_END is enabled.
 */
final class UserDynamicRefreshListener implements n<HeaderRecyclerView> {

   final UserDynamicActivity activity;

   UserDynamicRefreshListener(UserDynamicActivity activity) {
       this.activity = activity;
   }

   @Override
    public final void a() {
    }

   @Override
    public final void b() {
        // A pull from the end requests the next page.
        UserDynamicActivity.access$2700(activity);
    }
}
