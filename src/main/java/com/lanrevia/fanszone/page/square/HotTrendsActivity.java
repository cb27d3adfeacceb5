/*
 * Screen listing hot trend posts, reusing the hot activity layout with its own title. It sets up a
 * pull-to-refresh recycler list with PostAdapter, HotTrendsItemListener for taps, a divider
 * filtered by HotTrendsDividerFilter and HotTrendsRefreshListener for pulls. A logo footer is
 * added, then the first page of the hot feed is loaded, with an empty keyword, into
 * HotTrendsCallback.
 */
package com.lanrevia.fanszone.page.square;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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

public class HotTrendsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent with the first feed request; nothing in this class changes it.
     */
    private String keyword = "";

    @BindView(id = R.id.refresh_view)
    PullToRefreshLinearRecyclerView refreshLayout;
    SquareApi dataRequest;
    HeaderRecyclerView headerView;
    PostAdapter adapter;
    /** Bound to the adapter from the start, so the pulls have a list to add to. */
    List<Post> posts = new ArrayList<Post>();
    /**
     * The first request asks for page 1 with 8 posts per page; both fields are package-visible so
     * helpers in this package can read and change them.
     */
    int page = 1, pageSize = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_acty);
        getCustomActionBar().setTitle(R.string.hot_trends);
        dataRequest = new SquareApi(this);
        // BOTH allows pulling down from the top and up from the bottom.
        refreshLayout.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        headerView = (HeaderRecyclerView) refreshLayout.getRefreshableView();
        adapter = new PostAdapter(this);
        adapter.setItemClickListener(new HotTrendsItemListener(this));
        headerView.setAdapter(adapter);
        // The list is bound to the adapter before any data arrives, so it starts empty.
        adapter.setItems(posts);
        RectDrawable gap = new RectDrawable(this, 0, 0, R.color.divider_bg);
        gap.setIntrinsicHeight(10);
        DividerItemDecoration divider = new DividerItemDecoration(gap);
        divider.setFilter(new HotTrendsDividerFilter(this));
        headerView.addItemDecoration(divider);
        refreshLayout.setOnRefreshListener(new HotTrendsRefreshListener(this));
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.drawable.ic_trends_logo);
        logo.setScaleType(ImageView.ScaleType.CENTER);
        // setPadding takes pixels, so the logo sits 50 pixels below the last post.
        logo.setPadding(0, 50, 0, 0);
        // The logo is a footer, so it always follows the last post.
        headerView.addFooterView(logo);
        // The indicator shows before the request starts.
        refreshLayout.setRefreshing();
        dataRequest.loadHotFeed(page, pageSize, keyword, new HotTrendsCallback(this));
    }

    @Override
    public void onClick(View view) {

    }
}
