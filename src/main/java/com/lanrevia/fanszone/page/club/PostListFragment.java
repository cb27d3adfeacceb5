/*
 * Club post tab: a pull-to-refresh list of posts held in data, with a spacer header and a logo
 * footer. loadPosts sends one request at a time, keyed on the first post id for refresh and the
 * last post id for load-more, and PostListCallback2 merges the result. A static generation
 * counter, raised by bumpGeneration, marks each fragment's list stale. When the tab resumes while
 * visible, or becomes visible, with lastPage behind generation, the list is cleared and loaded
 * again.
 */
package com.lanrevia.fanszone.page.club;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.lib.image.ImageLoader;
import com.common.lib.util.ActivityUtils;
import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubRoleInfo;
import com.lanrevia.fanszone.bean.Post;

import java.util.ArrayList;
import java.util.List;

public final class PostListFragment extends ClubTabFragment<ArrayList<Post>> {
    PostAdapter adapter;
    /**
     * Shared by all instances. It starts at 1 while lastPage starts at 0, so a new fragment counts
     * as stale until its first successful load.
     */
    static int generation = 1;
    HeaderRecyclerView listView;
    boolean loading = false;
    /**
     * Generation recorded by PostListCallback2 at the last successful load.
     */
    int lastPage = 0;
    PullToRefreshLinearRecyclerView refreshView;

    public static PostListFragment newInstance(ClubRoleInfo clubRoleInfo) {
        PostListFragment postListFragment = new PostListFragment();
        postListFragment.setArguments(createArguments(clubRoleInfo));
        return postListFragment;
    }

    /**
     * The flags choose which cursor is sent: refresh sends the first post id, loadMore the last.
     * With both false or an empty list, both ids are 0, as on the first load. A call made while
     * loading is dropped.
     */
    final void loadPosts(boolean refresh, boolean loadMore) {
        if (!this.loading) {
            this.loading = true;
            int postId = (!refresh || ((ArrayList) this.data).isEmpty()) ? 0 : ((Post) ((ArrayList) this.data).get(0)).getPostId();
            int postId2 = (!loadMore || ((ArrayList) this.data).isEmpty()) ? 0 : ((Post) ((ArrayList) this.data).get(((ArrayList) this.data).size() - 1)).getPostId();
            if (refresh) {
                this.refreshView.setRefreshing();
            }
            this.pauser = clubApi.getActivities(this.clubId, postId, postId2, new PostListCallback2(this, refresh));
            // The request handle is paused while the tab is not visible.
            this.pauser.setPaused(!this.visible);
        }
    }

    public static void bumpGeneration() {
        generation++;
    }

    private void refreshIfStale() {
        // adapter is null before onActivityCreated, so a visibility change before then does
        // nothing.
        if (this.lastPage < generation && this.adapter != null) {
            ((ArrayList) this.data).clear();
            this.adapter.notifyDataSetChanged();
            this.refreshView.setRefreshing();
            loadPosts(false, false);
        }
    }

    @Override
    public final boolean isReadyToRefresh() {
        return !this.refreshView.isRefreshing();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.refreshView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        this.listView = (HeaderRecyclerView) this.refreshView.getRefreshableView();
        this.adapter = new PostAdapter(getContext(), false);
        this.adapter.setItemClickListener(new PostClickListener(this));
        this.listView.setAdapter(this.adapter);
        RectDrawable rectDrawable = new RectDrawable(getActivity(), 0, 0, R.color.divider);
        rectDrawable.setIntrinsicHeight(1);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rectDrawable);
        dividerItemDecoration.setFilter(new PostItemFilter(this));
        this.listView.addItemDecoration(dividerItemDecoration);
        this.refreshView.setOnRefreshListener(new PostRefreshListener(this));
        this.listView.addOnScrollListener(new PostScrollListener(this));
        ImageLoader.attachScrollPause(this.listView);
        View view = new View(getActivity());
        view.setBackgroundColor(getResources().getColor(R.color.list_gap_background));
        view.setMinimumHeight(ActivityUtils.dpToPx(getActivity(), 12.0f));
        this.listView.setHeaderView(view);
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.list_footer_logo);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setPadding(0, 50, 0, 0);
        this.listView.addFooterView(imageView);
        // Missing or empty data gets a new list shared with the adapter and an initial load;
        // retained posts are shown again without a request.
        if (this.data == null || ((ArrayList) this.data).isEmpty()) {
            this.data = new ArrayList<>();
            this.adapter.setItems((List) this.data);
            this.refreshView.setRefreshing();
            loadPosts(false, false);
            return;
        }
        this.adapter.setItems((List) this.data);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.refreshView = (PullToRefreshLinearRecyclerView) layoutInflater.inflate(R.layout.view_pulltorefresh_linear_recyclerview_vertical, viewGroup, false);
        return this.refreshView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume reloads a stale list only when this tab is the visible one; setUserVisibleHint
        // covers switching to it.
        if (this.visible) {
            refreshIfStale();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshIfStale();
        }
    }
}
