/*
 * Tests the applicant pages of party post 6 against a fresh backend, mostly as the club leader.
 * The audit page passes or rejects the waiting applicant, and the passed and sign-up pages then
 * list those who passed. A plain member sees the audit list without its buttons. status reads an
 * applicant's state straight from the stored post, so each action is checked in the backend.
 */
package com.lanrevia.fanszone.page.club.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.page.club.album.ClubsubSupport;
import com.lanrevia.fanszone.page.mine.UserCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * P5: the applicants of party 6 (sam passed, kim waiting), reviewed by leo, the club's leader.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyUsersTest {
	@Before
	public void login() {
		ClubsubSupport.loginFresh("leo", "leo123");
	}

	private static String status(int uid) {
		// Gives null when the uid is not among the applicants; after a reject the second test
		// expects exactly that, so a rejected applicant is removed rather than marked.
		for (JsonElement a : ClubsubSupport.find("posts", "tid", 6).getAsJsonArray("applicants")) {
			JsonObject applicant = a.getAsJsonObject();
			if (applicant.get("uid").getAsInt() == uid) {
				return applicant.get("status").getAsString();
			}
		}
		return null;
	}

	@Test
	public void aManagerPassesAnApplicantWhoThenShowsAsSignedUp() {
		PartyUserAuditActivity audit = Robolectric.buildActivity(PartyUserAuditActivity.class,
				PartyUserAuditActivity.newIntent(RuntimeEnvironment.getApplication(), 6)).setup().get();
		StartSupport.waitFor("the waiting applicants", () -> audit.users.size() == 1);
		// The only waiting applicant is uid 6.
		assertEquals(6, audit.users.get(0).getUid());
		assertEquals(View.VISIBLE, audit.buttonContainer.getVisibility());
		View row = ClubsubSupport.row(audit.recyclerView, 0);
		// A row click selects the applicant; the pass and reject buttons act on the selection.
		row.performClick();
		assertTrue(audit.users.get(0).isSelected());
		audit.findViewById(R.id.btn_pass).performClick();
		StartSupport.waitFor("kim passed", () -> audit.users.isEmpty());
		assertEquals("passed", status(6));

		PartyUserPassedActivity passed = Robolectric.buildActivity(PartyUserPassedActivity.class,
				PartyUserPassedActivity.newIntent(RuntimeEnvironment.getApplication(), 6)).setup().get();
		// Two: the applicant who had already passed plus uid 6.
		StartSupport.waitFor("the passed applicants", () -> passed.users.size() == 2);

		PartyUserSignActivity sign = Robolectric.buildActivity(PartyUserSignActivity.class,
				PartyUserSignActivity.newIntent(RuntimeEnvironment.getApplication(), 6, 3)).setup().get();
		StartSupport.waitFor("the sign-ups", () -> sign.users.size() == 2);
		// The summary shows the formatted string without its square brackets, so the expected text
		// strips them the same way; both counts are 2.
		assertEquals(sign.getString(R.string.sign_party_info, 2, 2).replaceAll("[\\[\\]]", ""),
				sign.summaryView.getText().toString());
		ClubsubSupport.row(sign.recyclerView, 0).findViewById(R.id.user_avatar).performClick();
		assertEquals(UserCenterActivity.class.getName(), StartSupport.nextStarted(sign).getComponent().getClassName());
	}

	@Test
	public void aManagerRejectsAndAMemberOnlyLooks() {
		PartyUserAuditActivity audit = Robolectric.buildActivity(PartyUserAuditActivity.class,
				PartyUserAuditActivity.newIntent(RuntimeEnvironment.getApplication(), 6)).setup().get();
		StartSupport.waitFor("the waiting applicants", () -> audit.users.size() == 1);
		ClubsubSupport.row(audit.recyclerView, 0).performClick();
		audit.findViewById(R.id.btn_reject).performClick();
		StartSupport.waitFor("kim rejected", () -> audit.users.isEmpty());
		assertEquals(null, status(6));

		// As a plain member the list still loads, but the pass and reject buttons stay hidden.
		StartSupport.login("sam", "sam123");
		PartyUserAuditActivity look = Robolectric.buildActivity(PartyUserAuditActivity.class,
				PartyUserAuditActivity.newIntent(RuntimeEnvironment.getApplication(), 6)).setup().get();
		StartSupport.waitFor("the list", () -> !look.loading);
		assertEquals(View.GONE, look.buttonContainer.getVisibility());
	}
}
