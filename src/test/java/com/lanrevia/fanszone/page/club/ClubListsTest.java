/*
 * Drives the club list pages in Robolectric against a freshly reset stub backend. Each test logs a
 * seed user in, builds one page and waits for its asynchronous loads through StartSupport.waitFor.
 * It then clicks rows laid out by ClubFragmentTest.row and checks the page's fields, the result it
 * hands back or what the store now holds. The @Before reset is what makes the fixed counts (two
 * clubs, two teams, club id 2) hold in every test.
 */
package com.lanrevia.fanszone.page.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.page.MainActivity;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.stub.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * C5-C7: discovering and joining clubs, my clubs and the main club.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubListsTest {
	@Before
	public void backend() {
		// Resets the backend before each test, so a join or main-club change made by one test
		// never reaches the next; every count asserted below assumes the seed data.
		ClubFragmentTest.fresh();
	}

	@Test
	public void joinClubListsATeamsClubsAndReturnsTheJoinedOnes() {
		StartSupport.login("ann", "ann123");
		JoinClubActivity page = Robolectric.buildActivity(JoinClubActivity.class).setup().get();
		// The clubs arrive asynchronously, so reading page.clubs straight after setup could still
		// see an empty list.
		StartSupport.waitFor("the clubs", () -> page.clubs.size() == 2);
		assertEquals(2, page.teams.size());
		// Row 1 is the second club; clicking its checkbox sends the join, and the asserts below
		// expect club id 2 back as joined and as the login user's main club.
		ClubFragmentTest.row(page.clubRecyclerView, 1).findViewById(R.id.club_list_item_checkbox).performClick();
		StartSupport.waitFor("the joined club", () -> page.joinedClubs.size() == 1);
		assertEquals(2, page.joinedClubs.get(0).getClubId());
		assertEquals(2, FZApplication.getInstance().getLoginUser().getMainClub().getClubId());

		// Back is how the page returns its result: RESULT_OK with the joined clubs under
		// "param_data", one entry after the single join above.
		page.onBackPressed();
		ShadowActivity shadow = shadowOf(page);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(1, ((ArrayList<?>) shadow.getResultIntent().getSerializableExtra("param_data")).size());
	}

	@Test
	public void myClubsListsAndSavesTheClubsAndOpensOneInTheClubTab() {
		StartSupport.login("mia", "mia123");
		MyClubsActivity page = Robolectric.buildActivity(MyClubsActivity.class).setup().get();
		StartSupport.waitFor("my clubs", () -> page.adapter.getItemCount() == 2);
		assertEquals(2, FZApplication.getInstance().getLoginUser().getJoinClubs().size());
		ClubFragmentTest.row(page.findViewById(R.id.recyclerview), 1).performClick();
		Intent club = StartSupport.nextStarted(page);
		assertEquals(MainActivity.class.getName(), club.getComponent().getClassName());
		// The clicked row's club id reaches MainActivity as the first element of the Object[]
		// extra, so it must match page.clubs at the same position, 1.
		assertEquals(page.clubs.get(1).getClubId(), ((Object[]) club.getSerializableExtra("param_fragment_serializable"))[0]);
	}

	@Test
	public void pickingAnotherClubMakesItTheMainClub() {
		StartSupport.login("mia", "mia123");
		ArrayList<Club> clubs = new ArrayList<Club>(FZApplication.getInstance().getLoginUser().getJoinClubs());
		SetMainClubActivity page = Robolectric.buildActivity(SetMainClubActivity.class,
				SetMainClubActivity.createIntent(RuntimeEnvironment.getApplication(), clubs)).setup().get();
		// With two joined clubs mainPosition is 0 or 1, so 1 - mainPosition picks the other one; a
		// main club at 0 gives other 1.
		int other = 1 - page.mainPosition;
		int fid = clubs.get(other).getClubId();
		ViewGroup content = page.findViewById(android.R.id.content);
		// The page's list has no id to find it by, so it is reached as the first child of the
		// content view.
		ClubFragmentTest.row((RecyclerView) content.getChildAt(0), other).performClick();
		StartSupport.waitFor("the new main club", page::isFinishing);
		@SuppressWarnings("unchecked")
		ArrayList<Club> result = (ArrayList<Club>) shadowOf(page).getResultIntent().getSerializableExtra("param_data");
		assertTrue(result.get(other).isMain());
		// The change is checked in the store too: the row with uid 2 must now hold the picked
		// club's id in hotclub.
		assertEquals(fid, BackendServer.store().find("users", "uid", 2).get("hotclub").getAsInt());
	}
}
