/*
 * Pages the user's posted list from the member API by the id of the last post held. After an empty
 * load-more, further load-more pulls only show a no-more toast and release the pull indicator half
 * a second later.
 */
package com.lanrevia.fanszone.page.mine;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.helper.PageTrack;

@PageTrack(name = "我的动态-发的帖子")
public class PostedPostsFragment extends AbstractDynamicFragment {

    /**
     * True while loading more is allowed; PostedLoadCallback sets it to false after an empty
     * successful page.
     */
    boolean loadBlocked = true;

    @Override
    protected final void loadData(final boolean pullToRefresh) {
        if (pullToRefresh && !loadBlocked) {
            showToastRes(R.string.no_more);
            // With no request in flight, no callback would end the pull indicator, so the stopper
            // does it.
            recyclerViewRefresh.postDelayed(new PostedRefreshStopper(this), 500);
        } else {
            // Continue after the last loaded post when loading more
            int lastId = 0;
            // Example: if the posts end with id 312, 312 is sent; the first load sends 0.
            if (pullToRefresh && !posts.isEmpty()) {
                lastId = posts.get(posts.size() - 1).getPostId();
            }
            if (postLoader == null) {
                postLoader = new MemberApi(getActivity());
            }
            postLoader.loadDynamics(0, lastId, new PostedLoadCallback(this));
        }
    }
}
