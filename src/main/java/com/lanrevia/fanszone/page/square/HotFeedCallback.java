/*
 * Handles each reply for the next page of the square's hot feed. Every reply ends the load-more
 * and pull-refresh states. New posts are appended to the fragment's feed list, and the adapter is
 * told only of the inserted range. A null page stops further auto-loading, while an empty list or
 * an error only shows the cannot-load-more toast.
 */
package com.lanrevia.fanszone.page.square;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.bean.SquarePage;

import java.util.List;

final class HotFeedCallback extends ResultCallback<SquarePage> {

    final SquareFragment owner;

    HotFeedCallback(SquareFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Result<SquarePage> result) {
        owner.finishLoadingMore();
        owner.pullRefreshView.onRefreshComplete();
        if (!result.isError()) {
            SquarePage page = result.getData();
            if (page == null) {
                // With hasMore false, AutoLoadTask stops asking for pages until it is set true
                // again, as EnableLoadTask does.
                owner.hasMore = false;
                owner.showToastRes(R.string.cannot_load_more);
            } else {
                List<Post> posts = page.getHot_feed();
                if (posts != null && posts.size() != 0) {
                    int oldCount = owner.feedPosts.size();
                    owner.feedPosts.addAll(posts);
                    // Adapter positions count header rows, so the insert starts after them; e.g.
                    // 10 existing posts and 1 header give a start of 11.
                    owner.feedAdapter.notifyItemRangeInserted(oldCount + owner.recyclerView.getHeaderCount(), posts.size());
                    owner.onFeedLoaded(posts);
                } else {
                    owner.showToastRes(R.string.cannot_load_more);
                }
            }
        } else {
            owner.showToastRes(R.string.cannot_load_more);
        }
    }
}
