/*
 * Exercises a club's page end to end against the backend on 127.0.0.1. This covers the header with
 * its join, exit, audit and manage buttons, the five tabs (posts, parties, albums, members, news),
 * and the web pages they open. Many tests change the backend store by joining, leaving or adding
 * posts, so every test restarts the application and the backend with a fresh seed. The helpers
 * open a club through ClubDetailActivity, show a tab and wait for its fragment, and lay out a list
 * so its rows exist. They read membership both from the app's login user and from the store.
 */
package com.lanrevia.fanszone.page.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.helper.UserPrefs;
import com.lanrevia.fanszone.page.MainActivity;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.page.club.album.AlbumDetailActivity;
import com.lanrevia.fanszone.page.mine.login.LoginActivity;
import com.lanrevia.fanszone.stub.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * C1-C4, C8-C10, C13-C15, A1: a club's page, its header actions and its five tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubFragmentTest {
	@Before
	public void backend() {
		fresh();
	}

	/** A fresh backend, and FZApplication.getInstance() made this test's application. */
	static void fresh() {
		TestApp.restart();
		StartSupport.startBackend();
	}

	/** Opens a club's page as ClubDetailActivity does and waits for its header and tabs. */
	static ClubFragment open(int clubId) {
		ClubDetailActivity activity = Robolectric.buildActivity(ClubDetailActivity.class,
				ClubDetailActivity.createIntent(RuntimeEnvironment.getApplication(), clubId)).setup().get();
		ClubFragment club = (ClubFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
		// pages stays null until the fragment has built its tabs, which happens later than the
		// activity's setup.
		StartSupport.waitFor("the club's tabs", () -> club.pages != null);
		return club;
	}

	/** Shows a tab and returns its page. */
	static <T> T tab(ClubFragment club, int index) {
		club.viewPager.setCurrentItem(index);
		// isAdded turns true once the pager has attached that tab's fragment; the unchecked cast
		// relies on the caller naming the right fragment type for the index.
		StartSupport.waitFor("tab " + index, () -> club.pages.get(index).isAdded());
		@SuppressWarnings("unchecked")
		T page = (T) club.pages.get(index);
		return page;
	}

	/** Lays the list out and returns the row at an adapter position. */
	static View row(RecyclerView list, int position) {
		// Without an exact measure and layout the RecyclerView has created no view holders, so
		// findViewHolderForAdapterPosition would find none.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private static List<Club> myClubs() {
		// Shows what the app recorded locally after a join or a leave, while inClub reads what the
		// backend's store kept.
		return FZApplication.getInstance().getLoginUser().getJoinClubs();
	}

	private static boolean inClub(int fid, int uid) {
		// Scans the stored club with this fid for a member with this uid.
		for (JsonElement m : BackendServer.store().find("clubs", "fid", fid).getAsJsonArray("members")) {
			if (m.getAsJsonObject().get("uid").getAsInt() == uid) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theClubTabShowsTheMainClubWithItsTabs() {
		StartSupport.login("leo", "leo123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.club_tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ClubTabFragment2 tab = (ClubTabFragment2) main.getSupportFragmentManager().findFragmentByTag(ClubTabFragment2.class.getName());
		ClubFragment club = (ClubFragment) tab.getChildFragmentManager().findFragmentById(R.id.layout_content);
		StartSupport.waitFor("the club's tabs", () -> club.pages != null);
		// The club tab shows the logged-in user's club by this name, with all five tabs.
		assertEquals("Red Lions Fans", club.nameView.getText().toString());
		assertEquals(5, club.pages.size());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_moreclub).getVisibility());
		assertEquals(View.VISIBLE, club.manageButton.getVisibility());
		assertEquals(View.VISIBLE, club.exitButton.getVisibility());
	}

	@Test
	public void theClubTabOfAUserWithNoClubOpensJoinClub() {
		StartSupport.login("ann", "ann123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.club_tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With no club joined, the tab shows its error layout and a toast, then opens
		// JoinClubActivity.
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_error).getVisibility());
		assertEquals("请先加入一个俱乐部", ShadowToast.getTextOfLatestToast());
		assertEquals(JoinClubActivity.class.getName(), StartSupport.nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void aVisitorSeesAnyClubAndJoiningAsksForALogin() {
		// Without a login, any club can still be viewed.
		ClubFragment club = open(2);
		assertEquals("Blue Harbour Club", club.nameView.getText().toString());
		assertEquals(View.VISIBLE, club.joinButton.getVisibility());
		assertEquals(View.GONE, club.exitButton.getVisibility());
		// When opened through ClubDetailActivity, the page shows its own back button.
		assertEquals(View.VISIBLE, club.getView().findViewById(R.id.backButton).getVisibility());
		club.joinButton.performClick();
		assertEquals(LoginActivity.class.getName(), StartSupport.nextStarted(club.getActivity()).getComponent().getClassName());
	}

	@Test
	public void joiningAFreeClubRewardsGoldAndSavesItAsTheMainClub() {
		StartSupport.login("ann", "ann123");
		ClubFragment club = open(3);
		club.joinButton.performClick();
		// The join completes without an application step, so the header switches straight to the
		// exit button.
		StartSupport.waitFor("the joined club", () -> club.exitButton.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, club.joinButton.getVisibility());
		assertEquals("加入俱乐部 +10金币", ShadowToast.getTextOfLatestToast());
		// The joined club is now first in the user's club list and marked main; the store lists
		// uid 4 as a member of club 3.
		assertEquals(3, myClubs().get(0).getClubId());
		assertTrue(myClubs().get(0).isMain());
		assertTrue(inClub(3, 4));
	}

	@Test
	public void leavingTheMainClubMakesTheNextClubMain() {
		StartSupport.login("mia", "mia123");
		ClubFragment club = open(1);
		club.exitButton.performClick();
		// Leaving asks for confirmation, and the dialog's positive button carries it out.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive_button).performClick();
		StartSupport.waitFor("the left club", () -> club.joinButton.getVisibility() == View.VISIBLE);
		assertEquals("已退出", ShadowToast.getTextOfLatestToast());
		// Only club 3 remains of this user's clubs, and it has become the main one.
		assertEquals(1, myClubs().size());
		assertEquals(3, myClubs().get(0).getClubId());
		assertTrue(myClubs().get(0).isMain());
		assertFalse(inClub(1, 2));
	}

	@Test
	public void anApplicantCancelsTheApplicationWithTheAuditButton() {
		StartSupport.login("ann", "ann123");
		ClubFragment club = open(1);
		// This user has a pending application to club 1, so the header shows the audit button
		// instead of join.
		assertEquals(View.VISIBLE, club.auditButton.getVisibility());
		club.auditButton.performClick();
		StartSupport.waitFor("the cancelled application", () -> club.joinButton.getVisibility() == View.VISIBLE);
		// Cancelling clears club 1's applicants in the store and brings the join button back.
		assertEquals(0, BackendServer.store().find("clubs", "fid", 1).getAsJsonArray("applicants").size());
	}

	@Test
	public void thePostsTabShowsPinnedPostsAndRecordsTheNewestPostOfTheMainClub() {
		StartSupport.login("leo", "leo123");
		ClubPostListFragment posts = tab(open(1), 0);
		StartSupport.waitFor("the posts", () -> !posts.posts.isEmpty());
		// The first child is the list header that holds the pinned posts, the first of which is a
		// TextView.
		View header = posts.recyclerView.getChildAt(0);
		TextView pinned = (TextView) ((android.view.ViewGroup) header.findViewById(R.id.sticky_container)).getChildAt(0);
		assertEquals("Club rules", pinned.getText().toString());
		// The list is newest first, so index 0 holds the highest post id, 7 in the seed; the same
		// id must be stored under key_club_latest_postid for this user's club.
		int newest = posts.posts.get(0).getPostId();
		assertEquals(7, newest);
		assertEquals(newest, UserPrefs.getPreferences(posts.getActivity(), true).getInt("key_club_latest_postid", 0));
	}

	@Test
	public void thePartiesTabListsTheClubsParties() {
		PostListFragment parties = tab(open(1), 1);
		StartSupport.waitFor("the parties", () -> !parties.data.isEmpty());
		assertEquals(6, parties.data.get(0).getPostId());
	}

	@Test
	public void anAdminSeesTheAlbumsAfterTheNewAlbumCellAndOpensOne() {
		StartSupport.login("leo", "leo123");
		AlbumListFragment albums = tab(open(1), 2);
		StartSupport.waitFor("the albums", () -> albums.data.size() == 2);
		// An admin gets an extra new-album cell ahead of the albums, so two albums give three
		// items, and the first album sits at firstAlbumPosition.
		assertEquals(3, albums.adapter.getItemCount());
		row(albums.recyclerView, albums.firstAlbumPosition).performClick();
		Intent detail = StartSupport.nextStarted(albums.getActivity());
		assertEquals(AlbumDetailActivity.class.getName(), detail.getComponent().getClassName());
	}

	@Test
	public void theMembersTabShowsManagersAndOpensTheContributionRanking() {
		ClubMemberFragment members = tab(open(1), 3);
		StartSupport.waitFor("the members", () -> members.data != null);
		assertEquals(2, members.data.getManagers().size());
		// Called directly on the ranking layout, as at the end of its ripple, to open the ranking
		// page.
		members.onRippleEnd((com.lanrevia.fanszone.widget.RippleLayout) members.getView().findViewById(R.id.ranking_layout), false);
		Intent ranking = StartSupport.nextStarted(members.getActivity());
		ClubMemberContributionRankActivity page = Robolectric.buildActivity(ClubMemberContributionRankActivity.class, ranking).setup().get();
		// The ranking page loads club 1's monthly ranking from the API host.
		assertEquals(ServerEnvironment.getApiHost() + "/fansclub/member_rank?op=month&fid=1", shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void theNewsTabShowsTheMatchAndOpensANewsPage() {
		ClubNewsFragment news = tab(open(1), 4);
		StartSupport.waitFor("the news", () -> news.newsList != null && !news.newsList.isEmpty());
		// Header rows come first in this list, so the position after them is the first news item.
		row(news.listView, news.listView.getHeaderCount()).performClick();
		NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, StartSupport.nextStarted(news.getActivity())).setup().get();
		assertEquals(ServerEnvironment.getApiHost() + "/news/content?tid=" + news.newsList.get(0).getId(),
				shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void theMatchOpensTheLeagueDataOnTheSchedule() {
		ClubNewsFragment news = tab(open(1), 4);
		View match = news.getView().findViewById(R.id.match_layout);
		StartSupport.waitFor("the match", () -> match.getVisibility() == View.VISIBLE);
		match.performClick();
		LeagueDataActivity page = Robolectric.buildActivity(LeagueDataActivity.class, StartSupport.nextStarted(news.getActivity())).setup().get();
		assertEquals(ServerEnvironment.getApiHost() + "/fansdata/index?type=schedule&fid=1", shadowOf(page.webView).getLastLoadedUrl());
		// The match opened the league data on its schedule page; the left view switches the same
		// page to type=jifen.
		page.findViewById(R.id.left).performClick();
		assertEquals(ServerEnvironment.getApiHost() + "/fansdata/index?type=jifen&fid=1", shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void theClubNameOpensItsIntroductionAndBigEvents() {
		ClubFragment club = open(2);
		club.nameView.performClick();
		ClubInfoActivity page = Robolectric.buildActivity(ClubInfoActivity.class, StartSupport.nextStarted(club.getActivity())).setup().get();
		assertEquals(ServerEnvironment.getApiHost() + "/fansclub/introduce/index?fid=2", shadowOf(page.webView).getLastLoadedUrl());
		// The right view switches the introduction page to the club's big events.
		page.findViewById(R.id.right).performClick();
		assertEquals(ServerEnvironment.getApiHost() + "/fansclub/introduce/big_events?fid=2", shadowOf(page.webView).getLastLoadedUrl());
	}
	@Test
	public void pullingThePostsDownPutsNewerPostsOnTop() {
		ClubPostListFragment posts = tab(open(1), 0);
		StartSupport.waitFor("the posts", () -> !posts.posts.isEmpty());
		int count = posts.posts.size();
		// A copy of post 3 under id 11, above the newest seed id of 7, so it must come back on
		// top.
		JsonObject post = BackendServer.store().find("posts", "tid", 3).deepCopy();
		post.addProperty("tid", 11);
		// The server answers on its own thread, so the store is changed under the store's lock.
		synchronized (BackendServer.store()) {
			BackendServer.store().table("posts").add(post);
		}
		// Reloads the posts; the list must grow by exactly one, with the new post first.
		posts.loadPosts(true, false);
		StartSupport.waitFor("the newer post", () -> posts.posts.size() == count + 1);
		assertEquals(11, posts.posts.get(0).getPostId());
	}

	@Test
	public void aClubUpdateMakesTheMembersTabReloadWhenShownAgain() {
		ClubMemberFragment members = tab(open(1), 3);
		StartSupport.waitFor("the members", () -> members.data != null);
		synchronized (BackendServer.store()) {
			for (JsonElement m : BackendServer.store().find("clubs", "fid", 1).getAsJsonArray("members")) {
				if (m.getAsJsonObject().get("uid").getAsInt() == 3) {
					// Raising uid 3 to level 2 in club 1 must make it a third manager.
					m.getAsJsonObject().addProperty("level", 2);
				}
			}
		}
		// The notice is followed by onResume, and that is when the tab picks up the change and
		// reloads its members.
		ClubUpdateNotifier.notifyUpdate();
		members.onResume();
		StartSupport.waitFor("the new manager", () -> members.data.getManagers().size() == 3);
	}

	@Test
	public void pagesWithoutTheirClubOrNewsCloseAtOnce() {
		// Built without their extras, both activities finish during create and show a toast.
		assertTrue(Robolectric.buildActivity(ClubDetailActivity.class).create().get().isFinishing());
		assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
		assertTrue(Robolectric.buildActivity(NewsDetailActivity.class).create().get().isFinishing());
		assertEquals("参数非法", ShadowToast.getTextOfLatestToast());
	}
}
