/*
 * Base fragment for the user's message list, set up like the post list: a pull-to-refresh recycler
 * view with a message adapter, a divider filter, click, pull and scroll listeners, and a footer
 * image. Messages held from an earlier view are shown again; otherwise the first load starts.
 * Subclasses implement loadData with two flags, and the listener classes here call it and read the
 * protected fields, which onActivityCreated must set first.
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
import com.lanrevia.fanszone.bean.Message;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.PageFragment;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

@PageTrack(name = "我的消息")
public abstract class AbstractMessageFragment extends PageFragment {

    protected PullToRefreshLinearRecyclerView recyclerViewRefresh;
    protected HeaderRecyclerView recyclerView;
    protected MessageAdapter adapter;
    protected LinearLayoutManager layoutManager;

    protected LoadingDialog loadingDialog;

    /**
     * Lives on the fragment across view recreation. The adapter shares this list, and the click
     * listener reads it by position.
     */
    protected List<Message> messages;

    protected MemberApi messageLoader;

    /**
     * The callers here pass (false, false) for the first load, (true, false) from a pull-down, and
     * (false, true) from a pull-up or from scrolling near the end.
     */
    protected abstract void loadData(boolean pullToRefresh, boolean pullToLoadMore);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerViewRefresh = (PullToRefreshLinearRecyclerView) inflater.inflate(R.layout.layout_pulltorefreshlinearrecyclerview, container, false);
        return recyclerViewRefresh;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the end pull is enabled, so the pull-down branch of the refresh listener is not
        // reached through this gesture.
        recyclerViewRefresh.setMode(Mode.PULL_FROM_END);
        recyclerView = (HeaderRecyclerView) recyclerViewRefresh.getRefreshableView();
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        adapter = new MessageAdapter(getActivity());
        adapter.setItemClickListener(new MessageItemClickListener(this));
        recyclerView.setAdapter(adapter);

        RectDrawable divider = new RectDrawable(getActivity(), 0, 0, R.color.common_divider);
        divider.setIntrinsicHeight(1);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider);
        dividerItemDecoration.setFilter(new MessageDividerFilter(this));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerViewRefresh.setOnRefreshListener(new MessageRefreshListener(this));
        recyclerView.addOnScrollListener(new MessageLoadMoreListener(this));

        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.pull_to_refresh_flush);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setPadding(0, 50, 0, 0);
        // Placed after the messages, so the divider filter's last-item check also keeps a divider
        // off this footer.
        recyclerView.addFooterView(imageView);

        ImageLoader.attachScrollPause(recyclerView);

        loadingDialog = LoadingDialog.showLoading(getActivity(), getString(R.string.loading));

        // Reuse messages kept from an earlier view; otherwise start the first load
        if (messages == null || messages.isEmpty()) {
            messages = new ArrayList<>();
            adapter.setItems(messages);
            loadingDialog.show();
            loadData(false, false);
        } else {
            adapter.setItems(messages);
        }
    }
}
