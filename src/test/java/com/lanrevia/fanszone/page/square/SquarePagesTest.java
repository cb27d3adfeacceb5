/*
 * Tests the square tab and the hot trends and hot activities pages against the server's seed.
 * Tests change the store directly, by copying posts, clubs or goods, under its lock. openSquare
 * and loadMore drive the square fragment and then idle the main looper 300 ms, so paging is
 * re-enabled before the next pull. The tests check how the feed mixes posts and activity cards,
 * paging, reloading and empty answers, the cut of hot clubs and goods, and the pages that items
 * open.
 */
package com.lanrevia.fanszone.page.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.page.GeneralWebViewActivity;
import com.lanrevia.fanszone.page.MainActivity;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.page.club.JoinClubActivity;
import com.lanrevia.fanszone.page.club.post.PostDetailActivity;
import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.stub.server.BackendServer;
import com.lanrevia.fanszone.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Q1-Q4 and Q6: the square tab, its load more, the hot trends and hot activities lists, and the
 * pages their items open, against the backend replacement's seed.
 */
@RunWith(RobolectricTestRunner.class)
public class SquarePagesTest {
	/**
	 * Every test gets a fresh app and a running server, since some tests stop the server and
	 * others grow the store.
	 */
	@Before
	public void backend() {
		TestApp.restart();
		StartSupport.startBackend();
	}

	/** Adds copies of seed post copyOf under the given tids (newer than the seed's). */
	private static void addPosts(int copyOf, int... tids) {
		// Locks the store while adding, as the server locks it while it writes.
		Store store = BackendServer.store();
		synchronized (store) {
			for (int tid : tids) {
				JsonObject post = store.find("posts", "tid", copyOf).deepCopy();
				// Each copy gets a new tid and displayorder 0, so it lists as an ordinary post
				// newer than the seed's.
				post.addProperty("tid", tid);
				post.addProperty("displayorder", 0);
				store.table("posts").add(post);
			}
		}
	}

	private static SquareFragment openSquare() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The square fragment is found under its class name as the tag.
		SquareFragment square = (SquareFragment) main.getSupportFragmentManager()
				.findFragmentByTag(SquareFragment.class.getName());
		// Waits until the first feed answer has been stored on the fragment.
		StartSupport.waitFor("the square", () -> square.feedPosts != null);
		// paging comes back on 300 ms after a full page
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return square;
	}

	private static void loadMore(SquareFragment square, int expected) {
		// Pulls up once, waits for the feed to reach the expected size, then lets paging come back
		// on.
		new SquareRefreshListener(square).onPullUpToRefresh();
		StartSupport.waitFor("more of the feed", () -> square.feedPosts.size() == expected);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	@Test
	public void theSquareShowsHotClubsGoodsAndTheFeedWithActivityCardsAndReloads() {
		SquareFragment square = openSquare();
		// seed: 3 clubs (one pager page), 3 goods (the three-slot row), 8 posts and 2 parties
		assertEquals(3, square.hotClubs.size());
		assertEquals(1, square.bannerAdapter.getCount());
		assertEquals(View.VISIBLE, square.goodsThreeLayout.getVisibility());
		assertEquals(square.hotGoods.get(0).getName(),
				((TextView) square.goodsThreeLayout.findViewById(R.id.hotGoodOneName)).getText().toString());
		// Ten feed entries are the 8 seed posts plus 2 activity cards, placed at indexes 1 and 5,
		// and the adapter adds its header rows on top.
		assertEquals(10, square.feedPosts.size());
		assertEquals(10 + square.recyclerView.getHeaderCount(), square.recyclerView.getAdapter().getItemCount());
		assertSame(square.activityPost, square.feedPosts.get(1));
		assertTrue(square.feedPosts.get(1).isParty());
		assertTrue(square.feedPosts.get(5).isParty());
		assertEquals(10, square.feedPosts.get(0).getPostId());
		assertTrue(square.hasMore);

		// Adds post 30, newer than the rest, so the reload shows that the list was replaced from
		// the first page.
		addPosts(2, 30);
		new SquareRefreshListener(square).onPullDownToRefresh();
		StartSupport.waitFor("the reload", () -> square.feedPosts.get(0).getPostId() == 30);
		// A reload keeps 10 entries and sets page to 2, the next page to ask for.
		assertEquals(10, square.feedPosts.size());
		assertEquals(2, square.page);
	}

	@Test
	public void loadMoreAppendsTheNextPagesUntilAShortOne() {
		addPosts(2, 11, 12, 13, 14, 15, 16, 17, 18, 19); // 17 feed posts: pages of 8, 8 and 1
		SquareFragment square = openSquare();
		assertEquals(10, square.feedPosts.size());

		// 18 = the first 10 plus a full page of 8, so index 10 is the first post of page 2, post
		// 11.
		loadMore(square, 18);
		assertEquals(11, square.feedPosts.get(10).getPostId());
		assertTrue(square.hasMore);
		// The last page holds one post, post 1; a page shorter than 8 turns hasMore off.
		loadMore(square, 19);
		assertEquals(1, square.feedPosts.get(18).getPostId());
		assertFalse(square.hasMore);
		assertEquals(19 + square.recyclerView.getHeaderCount(), square.recyclerView.getAdapter().getItemCount());

		// With hasMore off, a pull-up asks for nothing and only shows the no-more toast.
		new SquareRefreshListener(square).onPullUpToRefresh();
		assertEquals(square.getString(R.string.no_more_content), ShadowToast.getTextOfLatestToast());

		BackendServer.stop(); // a failed load more says so and lets the next one go
		// loadMore is called directly, bypassing the hasMore check in the pull-up, to reach a
		// request that fails.
		square.loadMore();
		StartSupport.waitFor("the failure", () -> !square.loadingMore);
		assertEquals(square.getString(R.string.cannot_load_more), ShadowToast.getTextOfLatestToast());
		// The failed load clears loadingMore, shows its toast and leaves the 19 entries as they
		// were.
		assertEquals(19, square.feedPosts.size());
	}

	@Test
	public void itemsOpenThePostTheActivityListTheAuthorAndTheShop() {
		SquareFragment square = openSquare();
		// Listener positions count the header rows, so position header is feed entry 0.
		int header = square.recyclerView.getHeaderCount();
		SquareFeedItemListener listener = new SquareFeedItemListener(square);
		MainActivity main = (MainActivity) square.getActivity();

		listener.onEvent(header);
		Intent post = StartSupport.nextStarted(main);
		assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
		// header + 1 is the activity card at index 1, which opens the hot activities list rather
		// than a post.
		listener.onEvent(header + 1);
		assertEquals(HotActyActivity.class.getName(), StartSupport.nextStarted(main).getComponent().getClassName());
		// The "author" event on a post opens that author's page, with the author id as param_uid.
		listener.onEvent(header, "author");
		Intent author = StartSupport.nextStarted(main);
		assertEquals(UserCenterActivity.class.getName(), author.getComponent().getClassName());
		assertEquals(square.feedPosts.get(0).getAuthorId(), author.getIntExtra("param_uid", -1));

		// The second slot of the three-goods row opens that good's URL in the web page.
		square.goodsThreeLayout.findViewById(R.id.layoutHotGoodsTwo).performClick();
		Intent good = StartSupport.nextStarted(main);
		assertEquals(GeneralWebViewActivity.class.getName(), good.getComponent().getClassName());
		assertEquals(square.hotGoods.get(1).getUrl(), good.getStringExtra("param_url_path"));
		square.getView().findViewById(R.id.title).performClick();
		assertTrue(StartSupport.nextStarted(main).getStringExtra("param_url_path").endsWith("/mobile/"));
	}

	@Test
	public void manyClubsAreCutTo15OnTwoPagesEndingInAJoinCellAndGoodsTo4() {
		Store store = BackendServer.store();
		synchronized (store) {
			// Thirteen copies of club 2 (fid 10 to 22) join the seed's 3 to make 16 clubs.
			for (int fid = 10; fid < 23; fid++) { // 16 clubs
				JsonObject club = store.find("clubs", "fid", 2).deepCopy();
				club.addProperty("fid", fid);
				club.addProperty("name", "Club " + fid);
				store.table("clubs").add(club);
			}
			// Two copies of the first good join the seed's 3 to make 5 goods.
			for (int i = 0; i < 2; i++) { // 5 goods
				store.table("goods").add(store.table("goods").get(0).deepCopy());
			}
		}
		SquareFragment square = openSquare();
		assertEquals(15, square.hotClubs.size());
		// The 15 kept clubs plus the join cell make 16 cells, filling two pages of 8, with one
		// indicator dot for each page.
		assertEquals(2, square.bannerAdapter.getCount());
		assertEquals(2, square.indicatorDots.length);
		GridView second = (GridView) square.bannerAdapter.instantiateItem(square.bannerPager, 1);
		assertEquals(8, second.getAdapter().getCount());
		// The second page's last cell, index 7, is the join cell, holding 7 clubs before it.
		View join = second.getAdapter().getView(7, null, second);
		assertEquals(square.getString(R.string.join_club), ((TextView) join.findViewById(R.id.udm)).getText().toString());
		join.performClick();
		assertEquals(JoinClubActivity.class.getName(), StartSupport.nextStarted(square.getActivity()).getComponent().getClassName());

		// With more than three goods the three-slot row is hidden and the grid shows 4 of the 5.
		assertEquals(View.GONE, square.goodsThreeLayout.getVisibility());
		assertEquals(4, square.goodsGrid.getAdapter().getCount());
	}

	@Test
	public void hotTrendsRankByLikesAndRepliesAndPageUpAgainAfterAReload() {
		HotTrendsActivity trends = Robolectric.buildActivity(HotTrendsActivity.class).setup().get();
		StartSupport.waitFor("the hot trends", () -> !trends.posts.isEmpty());
		// seed: 10 posts, post 3 has the most likes and replies
		assertEquals(8, trends.adapter.getItemCount());
		assertEquals(3, trends.posts.get(0).getPostId());

		BackendServer.stop(); // a page that failed is asked for again
		// Sets refreshing as a pull would, so the failed page's end can be seen when it is
		// cleared.
		trends.refreshLayout.setRefreshing();
		new HotTrendsRefreshListener(trends).onPullUpToRefresh();
		StartSupport.waitFor("the failed page", () -> !trends.refreshLayout.isRefreshing());
		StartSupport.startBackend();
		// With the server back, the same page 2 is asked for again, adding the last 2 posts.
		new HotTrendsRefreshListener(trends).onPullUpToRefresh();
		StartSupport.waitFor("page 2", () -> trends.posts.size() == 10);
		assertEquals(10, trends.adapter.getItemCount());
		assertEquals(2, trends.page);

		new HotTrendsRefreshListener(trends).onPullDownToRefresh(); // a reload starts the paging again
		StartSupport.waitFor("the reload", () -> trends.posts.size() == 8);
		new HotTrendsRefreshListener(trends).onPullUpToRefresh();
		StartSupport.waitFor("page 2 again", () -> trends.posts.size() == 10);
	}

	@Test
	public void hotActivitiesLoadNewerOnTopAndNothingOlderThanTheLast() {
		HotActyActivity acty = Robolectric.buildActivity(HotActyActivity.class).setup().get();
		StartSupport.waitFor("the hot activities", () -> !acty.posts.isEmpty());
		List<Post> posts = acty.posts;
		assertEquals(2, posts.size());
		// Only the seed's activity posts, 9 and 6, are listed, newest first.
		assertEquals(9, posts.get(0).getPostId());
		assertEquals(6, posts.get(1).getPostId());

		// Copies activity 6 as tid 20, a newer activity for the pull-down to bring in on top.
		addPosts(6, 20);
		HotActyRefreshListener listener = new HotActyRefreshListener(acty);
		listener.onPullDownToRefresh();
		StartSupport.waitFor("the newer activity", () -> posts.size() == 3);
		assertEquals(20, posts.get(0).getPostId());
		assertEquals(3, acty.adapter.getItemCount());
		acty.refreshLayout.setRefreshing(); // as a pull does before it calls the listener
		listener.onPullUpToRefresh();
		StartSupport.waitFor("the pull-up answer", () -> !acty.refreshLayout.isRefreshing());
		// The pull-up brings nothing older than the last entry, so the count stays at 3.
		assertEquals(3, posts.size());
	}

	@Test
	public void hotActivitiesAfterAnEmptyFirstLoadShowWhatAPullBrings() {
		Store store = BackendServer.store();
		// Keeps a reference to activity post 6 before all special "4" posts are removed, so it can
		// be put back later.
		JsonObject party = store.find("posts", "tid", 6);
		synchronized (store) {
			store.table("posts").removeIf(post -> "4".equals(post.get("special").getAsString()));
		}
		HotActyActivity acty = Robolectric.buildActivity(HotActyActivity.class).setup().get();
		// The first load finds no activities and shows the no-data toast.
		StartSupport.waitFor("the empty answer", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (store) {
			store.table("posts").add(party);
		}
		// After the empty first load, a pull-down brings the restored activity as the only item.
		new HotActyRefreshListener(acty).onPullDownToRefresh();
		StartSupport.waitFor("the new activity", () -> acty.adapter.getItemCount() == 1);
	}
}
