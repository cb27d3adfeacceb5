/*
 * Pages a post list from the member API, continuing from the last loaded post's id. Once a
 * load-more comes back empty, later load-more requests send nothing, show a no-more toast and end
 * the pull indicator after a delay. The first load is never blocked, because it passes false.
 */
package com.lanrevia.fanszone.page.mine;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.helper.PageTrack;

@PageTrack(name = "我的动态-参加的活动")
public class JoinedActivitiesFragment extends AbstractDynamicFragment {

    /**
     * Stays true while more pages may exist. JoinedLoadCallback sets it to false after a
     * successful but empty or null page.
     */
    boolean loadBlocked = true;

    @Override
    protected final void loadData(final boolean pullToRefresh) {
        if (pullToRefresh && !loadBlocked) {
            showToastRes(R.string.no_more);
            // No request is sent here, so no callback will end the pull indicator; the stopper
            // ends it half a second later.
            recyclerViewRefresh.postDelayed(new JoinedRefreshStopper(this), 500);
        } else {
            // Continue after the last loaded post when loading more
            int lastId = 0;
            // Example: if the posts end with id 870, 870 is sent; the first load, or an empty
            // list, sends 0.
            if (pullToRefresh && !posts.isEmpty()) {
                lastId = posts.get(posts.size() - 1).getPostId();
            }
            if (postLoader == null) {
                postLoader = new MemberApi(getActivity());
            }
            postLoader.loadDynamics(1, lastId, new JoinedLoadCallback(this));
        }
    }
}
