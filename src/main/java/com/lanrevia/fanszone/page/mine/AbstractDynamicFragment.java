/*
 * Base fragment for a user's post lists. It inflates a pull-to-refresh recycler view and wires a
 * post adapter, a divider filter, click, pull and scroll listeners, and a footer image. It then
 * either shows posts the fragment already holds or starts the first load. Subclasses supply
 * loadData. The listener classes in this package read the protected fields and call loadData, so
 * those fields must be set in onActivityCreated before any list event fires.
 */
package com.lanrevia.fanszone.page.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.common.lib.image.ImageLoader;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.PageFragment;
import com.lanrevia.fanszone.page.club.PostAdapter;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

@PageTrack(name = "我的动态")
public abstract class AbstractDynamicFragment extends PageFragment {

    protected PullToRefreshLinearRecyclerView recyclerViewRefresh;
    protected HeaderRecyclerView recyclerView;
    protected PostAdapter adapter;
    protected LinearLayoutManager layoutManager;

    protected LoadingDialog loadingDialog;

    /**
     * Held on the fragment, so it outlives a destroyed view. The same list object is given to the
     * adapter, loaders append to it, and click handling indexes it by position.
     */
    protected List<Post> posts;

    /**
     * Subclasses create it lazily on the first load and reuse it after that.
     */
    protected MemberApi postLoader;

    /**
     * Called with false for the first page, and with true when the user pulls from the end or
     * scrolls near it to load more.
     */
    protected abstract void loadData(boolean pullToRefresh);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerViewRefresh = (PullToRefreshLinearRecyclerView) inflater.inflate(R.layout.layout_pulltorefreshlinearrecyclerview, container, false);
        return recyclerViewRefresh;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the pull from the end is enabled, so the pull gesture acts as load-more rather than
        // refresh.
        recyclerViewRefresh.setMode(Mode.PULL_FROM_END);
        recyclerView = (HeaderRecyclerView) recyclerViewRefresh.getRefreshableView();
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        adapter = new PostAdapter(getContext(), true);
        adapter.setItemClickListener(new DynamicItemClickListener(this));
        recyclerView.setAdapter(adapter);

        RectDrawable divider = new RectDrawable(getActivity(), 0, 0, R.color.common_divider);
        divider.setIntrinsicHeight(1);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider);
        dividerItemDecoration.setFilter(new DynamicDividerFilter(this));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerViewRefresh.setOnRefreshListener(new DynamicRefreshListener(this));
        recyclerView.addOnScrollListener(new DynamicLoadMoreListener(this));

        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.pull_to_refresh_flush);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setPadding(0, 50, 0, 0);
        // The footer sits after the items, and the divider filter's item-count check keeps
        // dividers off it.
        recyclerView.addFooterView(imageView);

        ImageLoader.attachScrollPause(recyclerView);

        loadingDialog = LoadingDialog.showLoading(getActivity(), getString(R.string.loading));

        // Reuse posts kept from an earlier view; otherwise start the first load
        if (posts == null || posts.isEmpty()) {
            posts = new ArrayList<>();
            adapter.setItems(posts);
            loadingDialog.show();
            loadData(false);
        } else {
            adapter.setItems(posts);
        }
    }
}
