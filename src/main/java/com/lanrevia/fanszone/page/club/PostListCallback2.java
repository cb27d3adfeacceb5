/*
 * Applies a post list response to PostListFragment. Every call clears loading and ends the refresh
 * animation. On success with the fragment attached, it records the current generation and then
 * merges the posts, depending on whether the request was a refresh or a load-more.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Post;

import java.util.ArrayList;

final class PostListCallback2 extends ResultCallback<ArrayList<Post>> {
    final PostListFragment fragment;
    /**
     * True when the request came from pull-down and was keyed on the first shown post.
     */
    private final boolean refresh;

    PostListCallback2(PostListFragment postListFragment, boolean refresh) {
        this.fragment = postListFragment;
        this.refresh = refresh;
    }

    @Override
    public final void onComplete(Result<ArrayList<Post>> result) {
        this.fragment.loading = false;
        this.fragment.refreshView.onRefreshComplete();
        if (!result.hasError() && this.fragment.getActivity() != null) {
            this.fragment.lastPage = PostListFragment.generation;
            ArrayList<Post> arrayList = result.getData();
            if (arrayList == null || arrayList.isEmpty()) {
                // An empty refresh only means nothing new; an empty load-more ends paging.
                if (!this.refresh) {
                    this.fragment.hasMore = false;
                }
            } else if (this.refresh) {
                // Fewer than ten refreshed posts go to the top, just below the headers.
                if (arrayList.size() < 10) {
                    ((ArrayList) this.fragment.data).addAll(0, arrayList);
                    this.fragment.adapter.notifyItemRangeInserted(this.fragment.listView.getHeaderCount(), arrayList.size());
                    return;
                }
                // a full page of newer posts replaces the current list
                this.fragment.data.clear();
                ((ArrayList) this.fragment.data).addAll(arrayList);
                this.fragment.adapter.notifyDataSetChanged();
                // Paging stays off until the posted runnable sets hasMore again 300 ms later.
                this.fragment.hasMore = false;
                this.fragment.refreshView.postDelayed(new EnablePostLoadRunnable(this.fragment), 300L);
            } else {
                int size = this.fragment.data.size();
                ((ArrayList) this.fragment.data).addAll(arrayList);
                this.fragment.adapter.notifyItemRangeInserted(size + this.fragment.listView.getHeaderCount(), arrayList.size());
                // A page of ten or more turns paging back on after 300 ms; a shorter page ends
                // paging.
                if (arrayList.size() >= 10) {
                    this.fragment.refreshView.postDelayed(new EnablePostLoadRunnable(this.fragment), 300L);
                } else {
                    this.fragment.hasMore = false;
                }
            }
        }
    }
}
