/*
 * Screen listing hot activity posts in a pull-to-refresh recycler list. It wires PostAdapter with
 * PostClickListener for taps, a divider row filtered by PostItemFilter, and HotActyRefreshListener
 * for pulls. It then shows the refresh state and loads the first page into HotPostsCallback.
 * posts, adapter and headerView are package-visible so these helpers read the same state.
 */
package com.lanrevia.fanszone.page.square;

import android.os.Bundle;
import android.view.View;

import com.common.lib.bind.BindView;
import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.SquareApi;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.club.PostAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotActyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(id = R.id.refresh_view)
    PullToRefreshLinearRecyclerView refreshLayout;
    SquareApi dataRequest;
    HeaderRecyclerView headerView;
    PostAdapter adapter;
    /** Bound to the adapter from the start, so the pulls have a list to add to. */
    List<Post> posts = new ArrayList<Post>();
    int fromIndex = -1, toIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_acty);
        getCustomActionBar().setTitle(R.string.hot_acty);
        dataRequest = new SquareApi(this);
        // BOTH allows pulling down from the top and up from the bottom.
        refreshLayout.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        headerView = (HeaderRecyclerView) refreshLayout.getRefreshableView();
        adapter = new PostAdapter(this, false);
        adapter.setItemClickListener(new PostClickListener(this));
        headerView.setAdapter(adapter);
        // HotPostsCallback later swaps posts for a new list and sets it again, so helpers must
        // read activity.posts each time rather than keep the old reference.
        adapter.setItems(posts);
        RectDrawable gap = new RectDrawable(this, 0, 0, R.color.divider_bg);
        // The gap drawable's height of 10 sets the space between post rows.
        gap.setIntrinsicHeight(10);
        DividerItemDecoration divider = new DividerItemDecoration(gap);
        divider.setFilter(new PostItemFilter(this));
        headerView.addItemDecoration(divider);
        refreshLayout.setOnRefreshListener(new HotActyRefreshListener(this));
        // The indicator shows before the request starts; HotPostsCallback stops it when the reply
        // arrives.
        refreshLayout.setRefreshing();
        dataRequest.loadActivitiesFirstPage(new HotPostsCallback(this));
    }

    @Override
    public void onClick(View v) {

    }
}
