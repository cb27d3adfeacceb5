/*
 * Opens another member's profile page for a viewer chosen per test and checks which fields that
 * viewer sees. open() builds the page from UserCenterActivity.createIntent and waits until its
 * user has loaded, so every check after it sees the answered profile. text() reads a TextView's
 * text. The first test then follows the dynamic entry into that member's posts page.
 */
package com.lanrevia.fanszone.page.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.widget.RippleLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * U12: another user's profile (/member/center/others) and posts (/member/center/others_dynamic).
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
	/**
	 * Started once for the whole class; only the app is restarted before each test.
	 */
	@BeforeClass
	public static void backend() {
		StartSupport.startBackend();
	}

	@Before
	public void app() {
		TestApp.restart();
	}

	private static UserCenterActivity open(int uid) {
		Intent intent = UserCenterActivity.createIntent(RuntimeEnvironment.getApplication(), uid);
		UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
		// user is set only when the profile answer arrives.
		StartSupport.waitFor("the profile of " + uid, () -> page.user != null);
		return page;
	}

	private static String text(UserCenterActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void aClubManagerSeesTheProfileWithRealNameAndOpensThePosts() {
		StartSupport.login("mia", "mia123");
		UserCenterActivity page = open(1);
		assertEquals("Leo", text(page, R.id.user_center_nickname_text_view));
		assertEquals("Leader of the Red Lions fans", text(page, R.id.user_center_introduction_view));
		// This viewer sees the president layout and the real name, and the club list has one row
		// per club in the loaded user's join list.
		assertEquals(View.VISIBLE, page.findViewById(R.id.user_center_president_layout).getVisibility());
		assertEquals("Leo Grant", text(page, R.id.user_center_name_text_view));
		assertEquals(page.user.getJoinClubs().size(), page.clubAdapter.getItemCount());

		// The dynamic row acts when its ripple ends, so the end handler is called directly; the
		// intent it starts is built into the posts page.
		page.onRippleEnd((RippleLayout) page.findViewById(R.id.user_center_dynamic_layout), false);
		Intent posts = StartSupport.nextStarted(page);
		UserDynamicActivity dynamic = Robolectric.buildActivity(UserDynamicActivity.class, posts).setup().get();
		StartSupport.waitFor("the posts of Leo", () -> dynamic.posts.size() == 2);
		assertEquals(1, dynamic.posts.get(1).getAuthorId());
	}

	@Test
	public void aGuestDoesNotSeeTheRealName() {
		UserCenterActivity page = open(1);
		// For a guest the president layout is gone and the name view is left empty.
		assertEquals(View.GONE, page.findViewById(R.id.user_center_president_layout).getVisibility());
		assertEquals("", text(page, R.id.user_center_name_text_view));
	}
}
