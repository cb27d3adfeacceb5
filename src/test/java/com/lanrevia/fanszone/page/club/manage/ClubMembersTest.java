/*
 * Tests club 1's member pages as its leader against a fresh backend: listing and removing members,
 * appointing managers, approving an application and lifting a ban. Each test builds one page,
 * waits for its asynchronous list and drives it with clicks and confirm dialogs. It then checks
 * the stored club row through member, which scans the club's members array.
 */
package com.lanrevia.fanszone.page.club.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.page.club.album.ClubsubSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * C11, C12 and M7-M9: club 1's members (managers leo and mia; sam, max and kim), its managers, the
 * application of ann and the ban on max, handled by leo, the leader.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubMembersTest {
	@Before
	public void login() {
		ClubsubSupport.loginFresh("leo", "leo123");
	}

	/** The member record of this user in club 1, or null. */
	private static JsonObject member(int uid) {
		// A linear scan; a uid that is absent gives null, which is how a removal is checked.
		for (JsonElement m : ClubsubSupport.find("clubs", "fid", 1).getAsJsonArray("members")) {
			if (m.getAsJsonObject().get("uid").getAsInt() == uid) {
				return m.getAsJsonObject();
			}
		}
		return null;
	}

	@Test
	public void listsTheMembersAndRemovesOne() {
		ClubMemberActivity page = Robolectric.buildActivity(ClubMemberActivity.class,
				ClubMemberActivity.createIntent(RuntimeEnvironment.getApplication(), 1, true)).setup().get();
		// Three plain members, with the two managers kept in their own list; canLoadMore false
		// means the whole list came in one page.
		StartSupport.waitFor("the members", () -> page.members.size() == 3);
		assertEquals(2, page.managers.size());
		assertFalse(page.canLoadMore);

		page.addButton.performClick();
		// the managers' grid is the list's header, so sam, the first member, is row 1
		ClubsubSupport.row(page.memberRecycler, 1).findViewById(R.id.club_member_delete).performClick();
		ClubsubSupport.confirm();
		StartSupport.waitFor("sam removed", () -> page.members.size() == 2);
		// The removed member, uid 3, is gone from the stored club as well.
		assertNull(member(3));
	}

	@Test
	public void appointsAndDismissesManagers() {
		ClubManagerActivity page = Robolectric.buildActivity(ClubManagerActivity.class,
				ClubManagerActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
		// The manager page lists managers and members together: 2 plus 3 gives 5.
		StartSupport.waitFor("managers and members", () -> page.managers.size() == 5);
		// Toggles rows 1 and 2; the save must leave uid 2 at level 3 and uid 3 at level 2.
		ClubsubSupport.row(page.recyclerView, 1).performClick();
		ClubsubSupport.row(page.recyclerView, 2).performClick();
		ClubsubSupport.rightView(page).performClick();
		StartSupport.waitFor("the managers saved", page::isFinishing);
		assertEquals(3, member(2).get("level").getAsInt());
		assertEquals(2, member(3).get("level").getAsInt());
	}

	@Test
	public void approvesAnApplication() {
		ClubMemberVerifyActivity page = Robolectric.buildActivity(ClubMemberVerifyActivity.class,
				ClubMemberVerifyActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
		StartSupport.waitFor("the applications", () -> page.users.size() == 1);
		ClubsubSupport.rightView(page).performClick();
		page.findViewById(R.id.btn_pass).performClick();
		StartSupport.waitFor("ann approved", () -> page.users.isEmpty());
		// Approval empties the application list and adds uid 4 to the club's members.
		assertNotNull(member(4));
	}

	@Test
	public void liftsABan() {
		ClubMemberMuteActivity page = Robolectric.buildActivity(ClubMemberMuteActivity.class,
				ClubMemberMuteActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
		StartSupport.waitFor("the muted members", () -> page.users.size() == 1);
		// Row 0's recover text lifts the ban, and the stored blacklist must end empty.
		ClubsubSupport.row(page.listView, 0).findViewById(R.id.membermute_recover_textview).performClick();
		StartSupport.waitFor("max's ban lifted", () -> page.users.isEmpty());
		assertEquals(0, ClubsubSupport.find("clubs", "fid", 1).getAsJsonArray("blacklist").size());
	}
}
