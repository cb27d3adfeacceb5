/*
 * Club news tab: a pull-to-refresh list of news items under a header that shows one match summary.
 * onCreateView inflates the refresh container, and onActivityCreated wires the adapter, dividers,
 * refresh and scroll listeners, header and footer, then either starts the first load or rebinds
 * retained data. loadNews asks the club API for a page keyed by lastId, and NewsListCallback
 * clears the loading flag, stores the page, appends items and advances page and lastId. The
 * refresh and scroll listeners reset or continue that paging, and the loading flag keeps at most
 * one request in flight.
 */
package com.lanrevia.fanszone.page.club;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.lib.image.ImageLoader;
import com.common.lib.util.ActivityUtils;
import com.common.lib.util.DateFormatter;
import com.common.lib.util.StringUtils;
import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubRoleInfo;
import com.lanrevia.fanszone.bean.Match;
import com.lanrevia.fanszone.bean.News;
import com.lanrevia.fanszone.bean.NewsList;

import java.util.ArrayList;

public final class ClubNewsFragment extends ClubTabFragment<NewsList> {
    /**
     * Pixel sizes read from dimension resources at the end of onActivityCreated; NewsViewHolder
     * and CoverLoadListener read them to size cover images.
     */
    int imageHeight;
    int imageSize;
    /**
     * Paging cursor sent with each request, taken from each response and reset to 0 by pull-down
     * refresh.
     */
    long lastId;
    private LinearLayout matchLayout;
    NewsAdapter newsAdapter;
    ArrayList<News> newsList;
    PullToRefreshLinearRecyclerView refreshView;
    HeaderRecyclerView listView;
    /**
     * True while a request is outstanding; loadNews ignores calls until NewsListCallback sets it
     * back to false.
     */
    boolean loading = false;

    public static ClubNewsFragment newInstance(ClubRoleInfo clubRoleInfo) {
        ClubNewsFragment clubNewsFragment = new ClubNewsFragment();
        clubNewsFragment.setArguments(createArguments(clubRoleInfo));
        return clubNewsFragment;
    }

    /**
     * Starts one request for this club and the current cursor and keeps the returned handle in
     * pauser; a call made while loading is dropped, not queued.
     */
    final void loadNews() {
        if (!this.loading) {
            this.loading = true;
            this.pauser = this.clubApi.getNewsList(this.clubId, this.lastId, new NewsListCallback(this));
        }
    }

    /**
     * Fills the header's match row from the current data, or hides the row when the data has no
     * match. data must already be set, since it is read without a null check.
     */
    final void bindMatch() {
        CharSequence score;
        Match match = ((NewsList) this.data).getMatch();
        if (match == null) {
            this.matchLayout.setVisibility(View.GONE);
            return;
        }
        this.matchLayout.setVisibility(View.VISIBLE);
        // The date pattern puts month-day and hour:minute on two lines.
        findAndSetText(this.matchLayout, R.id.match_time, DateFormatter.formatDate(match.getTimestamp(), "MM-dd\nHH:mm"));
        loadImageInto(this.matchLayout, R.id.host_logo, match.getHostLogo());
        findAndSetText(this.matchLayout, R.id.host_name, match.getHostName());
        // A finished match with host 2 and guest 1 shows "2-1"; an unfinished one shows
        // highlighted text from StringUtils in the score slot.
        if (match.isFinished()) {
            score = new StringBuilder(String.valueOf(match.getHostScore())).append("-").append(match.getGuestScore()).toString();
        } else {
            score = StringUtils.createHighlightedText(getActivity());
        }
        findAndSetText(this.matchLayout, R.id.score, score);
        findAndSetText(this.matchLayout, R.id.guest_name, match.getGuestName());
        loadImageInto(this.matchLayout, R.id.guest_logo, match.getGuestLogo());
        this.matchLayout.setOnClickListener(new LeagueDataClickListener(this));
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
        this.newsAdapter = new NewsAdapter(this, getActivity());
        this.newsAdapter.setItemClickListener(new NewsClickListener(this));
        this.listView.setAdapter(this.newsAdapter);
        RectDrawable rectDrawable = new RectDrawable(getActivity(), 0, 0, R.color.list_gap_background);
        rectDrawable.setIntrinsicHeight(ActivityUtils.dpToPx(getActivity(), 12.0f));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rectDrawable);
        dividerItemDecoration.setFilter(new NewsItemFilter(this));
        this.listView.addItemDecoration(dividerItemDecoration);
        this.refreshView.setOnRefreshListener(new NewsRefreshListener(this));
        this.listView.addOnScrollListener(new NewsScrollListener(this));
        ImageLoader.attachScrollPause(this.listView);
        // matchLayout only exists once this header is inflated, so bindMatch cannot run before
        // this point.
        View footer = View.inflate(getActivity(), R.layout.view_club_news_header, null);
        this.matchLayout = (LinearLayout) footer.findViewById(R.id.match_layout);
        this.listView.setHeaderView(footer);
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.list_footer_logo);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setPadding(0, 50, 0, 0);
        this.listView.addFooterView(imageView);
        // With no retained data, start at page 1 and show the spinner while loading; otherwise
        // show the retained list and match without a request.
        if (this.data == null) {
            this.page = 1;
            this.refreshView.setRefreshing();
            loadNews();
        } else {
            this.newsList = ((NewsList) this.data).getNewslist();
            this.newsAdapter.setItems(this.newsList);
            bindMatch();
        }
        // Sizes for cover images, read by each row through imageSize and imageHeight.
        Resources resources = getActivity().getResources();
        this.imageSize = resources.getDimensionPixelSize(R.dimen.news_image_width);
        this.imageHeight = resources.getDimensionPixelSize(R.dimen.news_image_height);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.refreshView = (PullToRefreshLinearRecyclerView) layoutInflater.inflate(R.layout.view_pulltorefresh_linear_recyclerview_vertical, viewGroup, false);
        return this.refreshView;
    }
}
