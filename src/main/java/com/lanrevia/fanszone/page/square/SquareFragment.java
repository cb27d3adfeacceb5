/*
 * Builds the square tab: a pull-to-refresh post list whose single header holds a paged hot-club
 * banner, an interaction banner and a hot-goods block, with a feed of hot posts below.
 * onCreateView inflates the pull-to-refresh view. onActivityCreated then wires the header,
 * adapters, divider filter and listeners before starting the first load. The bind methods read
 * squarePage, which must be set before they run, and fill the banner pages, interaction image,
 * goods and feed. Feed paging runs through page, pageSize, hasMore and loadingMore, which the
 * refresh and item listeners share. A receiver registered at creation is unregistered in
 * onDestroy.
 */
package com.lanrevia.fanszone.page.square;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.lib.image.ImageLoader;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.api.SquareApi;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.bean.SquarePage;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.GeneralWebViewActivity;
import com.lanrevia.fanszone.page.PageFragment;
import com.lanrevia.fanszone.page.ShopMenuItem;
import com.lanrevia.fanszone.page.club.PostAdapter;

import java.util.ArrayList;
import java.util.List;

@PageTrack(name = "广场")
public class SquareFragment extends PageFragment implements View.OnClickListener {
    /**
     * This is assigned from getActivity in onActivityCreated. The API and the adapters are created
     * only after this assignment, so they never receive null.
     */
    Context context;

    // Refresh
    PullToRefreshLinearRecyclerView pullRefreshView;
    /**
     * Header rows and feed rows share this view's positions. Listeners map a position back to
     * feedPosts by subtracting the header count.
     */
    HeaderRecyclerView recyclerView;

    // Interact Good
    View goodsContainer;
    FullGridView goodsGrid;
    View goodsThreeLayout;
    HotGoodAdapter goodsAdapter;
    /**
     * Holds either the server's list or its first four entries. The grid adapter and the click
     * handlers index this same list.
     */
    List<SquarePage.HotGood> hotGoods;

    // Feed
    PostAdapter feedAdapter;
    /**
     * Holds the server feed with the hot activities mixed in. The feed adapter and
     * SquareFeedItemListener index this same list.
     */
    List<Post> feedPosts;
    /**
     * Holds the first hot activity mixed into the feed. SquareFeedItemListener compares posts
     * against it by identity.
     */
    Post activityPost;

    // Banner
    ViewPager bannerPager;
    LinearLayout bannerIndicators;
    /**
     * Holds one dot per banner page and is rebuilt by bindHotClubs. BannerPageListener indexes it
     * by page position.
     */
    ImageView[] indicatorDots;
    List<Club> hotClubs;
    ClubPagerAdapter bannerAdapter;

    // Request
    SquareApi api;

    // Data
    SquarePage squarePage;

    private ClubUpdateReceiver receiver;

    /**
     * This flag is cleared when a feed page comes back shorter than pageSize. While it is false,
     * pull-up shows a no-more toast instead of loading.
     */
    boolean hasMore;
    /**
     * The next feed page to request. It is reset to 1 for the first page and advanced only after a
     * full page arrives.
     */
    int page = 1;
    int pageSize = 8;
    /**
     * The flag is true while a load-more request is pending.
     */
    boolean loadingMore = false;

    View interactionLayout;
    ImageView interactionImage;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        api = new SquareApi(context);
        setLoadingState();
        // BOTH enables the pull-down gesture, which reloads the square, and the pull-up gesture,
        // which asks for more feed.
        pullRefreshView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        recyclerView = (HeaderRecyclerView) pullRefreshView.getRefreshableView();

        // The banner, interaction and goods widgets all live in this one header view, so every
        // lookup below goes through bannerView.
        View bannerView = View.inflate(getActivity(), R.layout.square_recycler_footer, null);
        recyclerView.setHeaderView(bannerView);
        // Banner
        bannerPager = (ViewPager) bannerView.findViewById(R.id.bannerPager);
        bannerIndicators = (LinearLayout) bannerView.findViewById(R.id.bannerIndicators);
        bannerAdapter = new ClubPagerAdapter(context);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.addOnPageChangeListener(new BannerPageListener(this));

        interactionLayout = bannerView.findViewById(R.id.layoutInteraction);
        interactionImage = (ImageView) bannerView.findViewById(R.id.imageInteraction);

        // Good
        goodsContainer = bannerView.findViewById(R.id.layoutHotGoods);
        bannerView.findViewById(R.id.title).setOnClickListener(this);
        goodsGrid = (FullGridView) bannerView.findViewById(R.id.gridHotGoods);
        goodsThreeLayout = bannerView.findViewById(R.id.layoutHotGoodsTriple);
        goodsAdapter = new HotGoodAdapter(context);
        goodsGrid.setAdapter(goodsAdapter);
        goodsGrid.setOnItemClickListener(new HotGoodItemClickListener(this));
        bannerView.findViewById(R.id.hotTrends).setOnClickListener(this);

        // Feed
        feedAdapter = new PostAdapter(getContext());
        feedAdapter.setItemClickListener(new SquareFeedItemListener(this));
        recyclerView.setAdapter(feedAdapter);

        // Decorator
        RectDrawable divider = new RectDrawable(getActivity(), 15, 15, R.color.fg_dark_white);
        divider.setIntrinsicHeight(1);
        DividerItemDecoration decoration = new DividerItemDecoration(divider);
        // The filter keeps dividers off the header and off the last post.
        decoration.setFilter(new SquareDividerFilter(this));
        recyclerView.addItemDecoration(decoration);

        pullRefreshView.setOnRefreshListener(new SquareRefreshListener(this));
        recyclerView.addOnScrollListener(new AutoLoadTask(this));

        ImageLoader.attachScrollPause(recyclerView);
        // The first load starts only after every adapter and listener is in place, because its
        // results are bound straight into them.
        loadSquareData();

        receiver = new ClubUpdateReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("event_club_info_update");
        intentFilter.addAction("event_post_updated");
        // The receiver is registered on the hosting activity, so onDestroy must unregister it
        // through getActivity as well.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title: {
                // The search page is the /mobile/ path on the wap host. A shop menu item is added
                // only while the login token is valid.
                String url = ServerEnvironment.getWapHost() + "/mobile/";
                ShopMenuItem menuItem = FZApplication.getInstance().isTokenValid() ? new ShopMenuItem((byte) 0) : null;
                startActivity(GeneralWebViewActivity.newIntent(context, getString(R.string.board_club_search_action), url, menuItem));
                break;
            }
            // bindHotGoods attaches this listener to these three ids only in its three-goods
            // layout, so indices 0 to 2 exist whenever they fire.
            case R.id.layoutHotGoodsOne:
                openWebPage(hotGoods.get(0).getUrl());
                break;
            case R.id.layoutHotGoodsTwo:
                openWebPage(hotGoods.get(1).getUrl());
                break;
            case R.id.layoutHotGoodsThree:
                openWebPage(hotGoods.get(2).getUrl());
                break;

            case R.id.hotTrends:
                startActivity(new Intent(getContext(), HotTrendsActivity.class));
                break;
        }
    }

    /**
     * Opens a product page in the general web view, titled with the square product string. The
     * shop menu item is added only for a valid login token.
     */
    void openWebPage(String url) {
        ShopMenuItem menuItem = FZApplication.getInstance().isTokenValid() ? new ShopMenuItem((byte) 0) : null;
        startActivity(GeneralWebViewActivity.newIntent(context, getString(R.string.square_product),
                url, menuItem));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the pull-to-refresh view itself. onActivityCreated relies on this
        // field being set here first.
        pullRefreshView = (PullToRefreshLinearRecyclerView) inflater.inflate(R.layout.square_fragment, container, false);
        return pullRefreshView;
    }

    @Override
    public void onDestroy() {
        // This pairs with the registerReceiver call in onActivityCreated.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * bindHotFeed calls this with the server feed before hot activities are mixed in, so only real
     * posts count toward a full page. Example with pageSize 8: eight posts move page from 1 to 2
     * and post EnableLoadTask after 300 ms, while five posts clear hasMore.
     */
    void onFeedLoaded(List<Post> data) {
        if (data.size() >= pageSize) {
            page++;
            pullRefreshView.postDelayed(new EnableLoadTask(this), 300);
        } else {
            hasMore = false;
        }
    }

    private void setLoadingState() {
        CustomActionBar actionBar = getActionBarHelper();
        // When the action bar is hidden nothing changes. Otherwise the left button is hidden and
        // the title shows the loading text.
        if (actionBar.getActionBarVisible()) {
            actionBar.setLeftVisible(false);
            actionBar.setTitle(R.string.loading);
        }
    }

    /**
     * 加载广场的数据，包括热门俱乐部，热门商品和热门话题列表
     */
    final void loadSquareData() {
        // Resetting page here makes a pull-down restart paging. After a full first page,
        // onFeedLoaded moves page to 2, which is the page loadMore then requests.
        page = 1;
        pullRefreshView.setRefreshing();
        api.loadSquareFirstPage(new SquarePageCallback(this));
    }

    final void loadMore() {
        // The request asks for the current page of pageSize posts. loadingMore stays set until
        // finishLoadingMore runs, so any call in between sends nothing.
        if (!loadingMore) {
            loadingMore = true;
            api.loadSquare(page, pageSize, "upload", new HotFeedCallback(this));
        }
    }

    final void bindHotClubs() {
        // 15 is the count kept when between 15 and 22 clubs are available.
        int count = 15;
        // Old dots are removed first, so repeated refreshes do not stack indicators.
        bannerIndicators.removeAllViews();
        hotClubs = squarePage.getHot_fansclub();
        if (hotClubs != null && hotClubs.size() != 0) {
            bannerPager.setVisibility(View.VISIBLE);
            // Worked examples: 30 clubs keep 23, 18 keep 15, 10 keep 7, and 4 keep all 4. Lists
            // under 7 are not padded.
            int size = hotClubs.size();
            // Trim the club list to 7, 15 or 23 entries depending on how many are available
            if (size >= 23) {
                count = 23;
            } else if (size < 15) {
                count = size >= 7 ? 7 : size;
            }
            hotClubs = hotClubs.subList(0, count);
            // Pages hold eight clubs in 4 columns. 7 clubs make 1 page, 15 make 2 pages of 8 and
            // 7, and 23 make 3 pages of 8, 8 and 7. The indicator row shows only when there is
            // more than one page.
            int pageCount = hotClubs.size() / 8 + 1;
            bannerIndicators.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
            List<ClubPage> pages = new ArrayList<>();
            indicatorDots = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                ClubPage gridPage = new ClubPage();
                GridView gridView = new GridView(context);
                // A transparent selector removes the grid's default press highlight.
                gridView.setSelector(new ColorDrawable(0));
                gridView.setNumColumns(4);
                gridPage.setGridView(gridView);
                // Each page gets a subList view of its eight-club slice of the cut list, and the
                // last slice ends at the list size.
                gridPage.setClubs(hotClubs.subList(i * 8, Math.min((i + 1) * 8, hotClubs.size())));
                pages.add(gridPage);
                ImageView dot = new ImageView(context);
                // Every dot after the first gets 12 dp of left padding to space the row.
                if (i > 0) {
                    dot.setPadding(ActivityUtils.dpToPx(context, 12.0F), 0, 0, 0);
                }
                dot.setImageResource(R.drawable.square_banner_indicator);
                bannerIndicators.addView(dot);
                indicatorDots[i] = dot;
            }
            // The first dot starts selected, matching the pager being reset to page 0 below.
            indicatorDots[0].setSelected(true);
            bannerAdapter.setPages(pages);
            bannerPager.setCurrentItem(0);
            return;
        }
        // A missing or empty club list hides the pager; the indicator row was already emptied
        // above.
        bannerPager.setVisibility(View.GONE);
    }

    final void bindInteraction() {
        // Only the first interaction is shown; any later ones are ignored.
        List<SquarePage.Interaction> interactions = squarePage.getHot_inter();
        if (interactions != null && interactions.size() != 0) {
            interactionLayout.setVisibility(View.VISIBLE);
            SquarePage.Interaction interaction = interactions.get(0);
            // BannerImageListener sets the image's height from the bitmap's ratio once the bitmap
            // loads.
            ImageLoader.displayWithListener(interaction.getImage(), interactionImage, new BannerImageListener(this));
            interactionImage.setOnClickListener(new InteractionClickListener(this, interaction));
        } else {
            interactionLayout.setVisibility(View.GONE);
        }
    }

    final void bindHotGoods() {
        hotGoods = squarePage.getHot_goods();
        if (hotGoods != null && hotGoods.size() != 0) {
            goodsContainer.setVisibility(View.VISIBLE);
            // Exactly three goods use the fixed three-slot layout, with its slots wired to
            // onClick. Every other count uses the grid.
            if (hotGoods.size() == 3) {
                goodsGrid.setVisibility(View.GONE);
                goodsThreeLayout.setVisibility(View.VISIBLE);
                findAndSetText(goodsThreeLayout, R.id.hotGoodOneName, hotGoods.get(0).getName());
                findAndSetText(goodsThreeLayout, R.id.hotGoodOneDesc, hotGoods.get(0).getDesc());
                loadImageInto(goodsThreeLayout, R.id.hotGoodOneThumb, hotGoods.get(0).getThumb());
                findAndSetText(goodsThreeLayout, R.id.hotGoodTwoName, hotGoods.get(1).getName());
                findAndSetText(goodsThreeLayout, R.id.hotGoodTwoDesc, hotGoods.get(1).getDesc());
                loadImageInto(goodsThreeLayout, R.id.hotGoodTwoThumb, hotGoods.get(1).getThumb());
                findAndSetText(goodsThreeLayout, R.id.hotGoodThreeName, hotGoods.get(2).getName());
                findAndSetText(goodsThreeLayout, R.id.hotGoodThreeDesc, hotGoods.get(2).getDesc());
                loadImageInto(goodsThreeLayout, R.id.hotGoodThreeThumb, hotGoods.get(2).getThumb());
                goodsThreeLayout.findViewById(R.id.layoutHotGoodsOne).setOnClickListener(this);
                goodsThreeLayout.findViewById(R.id.layoutHotGoodsTwo).setOnClickListener(this);
                goodsThreeLayout.findViewById(R.id.layoutHotGoodsThree).setOnClickListener(this);
            } else {
                goodsGrid.setVisibility(View.VISIBLE);
                goodsThreeLayout.setVisibility(View.GONE);
                // The grid shows at most four goods. Six goods keep the first four, while one, two
                // or four goods are shown as they are.
                if (hotGoods.size() > 4) {
                    hotGoods = hotGoods.subList(0, 4);
                }
                goodsAdapter.setGoods(hotGoods);
            }
        } else {
            // A missing or empty goods list hides the whole goods block.
            goodsContainer.setVisibility(View.GONE);
        }
    }

    final void bindHotFeed() {
        // A null feed skips paging and leaves the adapter as it was.
        feedPosts = squarePage.getHot_feed();
        if (feedPosts != null) {
            onFeedLoaded(feedPosts);
            List<Post> hotActivities = squarePage.getHot_activity();
            if (hotActivities != null && !hotActivities.isEmpty()) {
                // Mix the hot activities into the feed at positions 1, 5 and 9
                Post post = hotActivities.get(0);
                post.setParty();
                activityPost = post;
                // Worked example with eight posts and three activities: inserts land at index 1
                // (size 9), then 5 (size 10), then 9 (size 11). Each later index counts the
                // activities already placed. With one post, each activity is appended instead,
                // giving post, A, B, C.
                if (feedPosts.size() > 1) {
                    feedPosts.add(1, post);
                } else {
                    feedPosts.add(post);
                }
                if (hotActivities.size() > 1) {
                    Post second = hotActivities.get(1);
                    second.setParty();
                    if (feedPosts.size() > 5) {
                        feedPosts.add(5, second);
                    } else {
                        feedPosts.add(second);
                    }
                }
                if (hotActivities.size() > 2) {
                    Post third = hotActivities.get(2);
                    third.setParty();
                    if (feedPosts.size() > 9) {
                        feedPosts.add(9, third);
                    } else {
                        feedPosts.add(third);
                    }
                }
            }
            // The adapter receives the merged list that SquareFeedItemListener indexes.
            feedAdapter.setItems(feedPosts);
        }
    }

    final void finishLoadingMore() {
        // Clearing the flag lets the next loadMore call send a request.
        loadingMore = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab again reapplies the loading title and hides the left button.
        if (!hidden) {
            setLoadingState();
        }
    }
}
