/*
 * Handles the result of a joined-list page request. On every completion it clears the loading
 * dialog and the pull indicator. A non-empty page is appended to the fragment's list and pushed to
 * the adapter. A successful empty page stops further load-more requests.
 */
package com.lanrevia.fanszone.page.mine;

import com.common.lib.net.ResultCallback;
import com.common.lib.net.Result;
import com.lanrevia.fanszone.bean.Post;

import java.util.List;

final class JoinedLoadCallback extends ResultCallback<List<Post>> {

    final JoinedActivitiesFragment owner;
    private final boolean initialLoad;

    JoinedLoadCallback(JoinedActivitiesFragment owner) {
        this.owner = owner;
        initialLoad = false;
    }

    @Override
    public void onComplete(Result<List<Post>> result) {
        owner.loadingDialog.dismiss();
        owner.recyclerViewRefresh.onRefreshComplete();
        // A failed result leaves the list and loadBlocked unchanged, so the next load-more retries
        // from the same last id.
        if (!result.isFailed()) {
            List<Post> posts = result.getData();
            if (posts != null && !posts.isEmpty()) {
                if (owner.posts != null) {
                    // Appending also suits the first load, because the list is then the empty one
                    // made in onActivityCreated.
                    owner.posts.addAll(posts);
                }
                owner.adapter.setItems(owner.posts);
            } else if (!initialLoad){
                owner.loadBlocked = false;
            }
        }
    }
}
