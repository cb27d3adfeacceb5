/*
 * Links the pull gesture to paging: pulling up loads the next page and pulling down does nothing,
 * which fits the PULL_FROM_END mode set by the activity.
 */
package com.lanrevia.fanszone.page.mine;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

final class UserDynamicRefreshListener implements OnRefreshListener2<HeaderRecyclerView> {

   final UserDynamicActivity activity;

   UserDynamicRefreshListener(UserDynamicActivity activity) {
       this.activity = activity;
   }

   @Override
    public final void onPullDownToRefresh() {
    }

   @Override
    public final void onPullUpToRefresh() {
        UserDynamicActivity.loadMore(activity);
    }
}
