/*
 * Opens the message and dynamic pages for a logged-in member and checks their tabs against the
 * stub backend's store. Each tab is a fragment found by its class-name tag. After a switch click
 * the main looper is idled, so the new fragment exists before it is looked up. read() looks at the
 * store to prove that the page marked a message read. The paging test adds rows to the store
 * before the page opens, so that more than one page exists.
 */
package com.lanrevia.fanszone.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.page.club.post.PostDetailActivity;
import com.lanrevia.fanszone.stub.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * U10 and U11: my messages (reply and remind tabs, marked read on the server, paged by the last
 * message) and my posts and joined activities.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {
	/**
	 * Both the app restart and the backend start run before every test here, not once per class.
	 */
	@Before
	public void backend() {
		TestApp.restart();
		StartSupport.startBackend();
	}

	private static boolean read(int id) {
		synchronized (BackendServer.store()) {
			JsonObject message = BackendServer.store().find("messages", "id", id);
			// A message without a read property counts as unread.
			return message.has("read") && message.get("read").getAsBoolean();
		}
	}

	@Test
	public void theTabsLoadRepliesAndRemindsAndMarkThemRead() {
		StartSupport.login("leo", "leo123");
		MyMessageActivity page = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		ReplyMessageFragment replies = (ReplyMessageFragment) page.getSupportFragmentManager()
				.findFragmentByTag(ReplyMessageFragment.class.getName());
		// Loading the reply tab marks its one reply read on the server; remind message 2 stays
		// unread until its own tab loads, as the next assertion shows.
		StartSupport.waitFor("the replies", () -> replies.adapter != null && replies.adapter.getItemCount() == 1 && read(1));
		assertEquals("Great post, what a game!", replies.messages.get(0).getContent());
		assertEquals(false, read(2));

		page.findViewById(R.id.users_posts_switch_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		RemindMessageFragment reminds = (RemindMessageFragment) page.getSupportFragmentManager()
				.findFragmentByTag(RemindMessageFragment.class.getName());
		StartSupport.waitFor("the reminds", () -> reminds.adapter.getItemCount() == 2 && read(2));
		// Once the remind tab loads, its unread dot is hidden and the switch is selected; the
		// reply fragment is hidden rather than removed, so it can still be queried.
		assertEquals(View.GONE, page.findViewById(R.id.users_posts_switch_right_dot).getVisibility());
		assertTrue(page.findViewById(R.id.users_posts_switch_right).isSelected());
		assertTrue(replies.isHidden());
	}

	@Test
	public void repliesLoadPageByPageUntilAnEmptyPage() {
		// Eleven copies of message 1 with ids 100 to 110 are added, giving twelve replies: a first
		// page of 10, a second page of 2, then an empty page.
		synchronized (BackendServer.store()) {
			for (int id = 100; id < 111; id++) {
				JsonObject reply = BackendServer.store().find("messages", "id", 1).deepCopy();
				reply.addProperty("id", id);
				BackendServer.store().table("messages").add(reply);
			}
		}
		StartSupport.login("leo", "leo123");
		MyMessageActivity page = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		ReplyMessageFragment replies = (ReplyMessageFragment) page.getSupportFragmentManager()
				.findFragmentByTag(ReplyMessageFragment.class.getName());
		StartSupport.waitFor("the first page", () -> replies.messages != null && replies.messages.size() == 10);
		new MessageRefreshListener(replies).onPullUpToRefresh();
		StartSupport.waitFor("the second page", () -> replies.messages.size() == 12);
		// The copies differ from message 1 only in id, so the last loaded row still carries
		// message 1's pid.
		assertEquals(1, replies.messages.get(11).getPid());
		new MessageRefreshListener(replies).onPullUpToRefresh();
		// The third request answers an empty page, which clears hasMore.
		StartSupport.waitFor("the empty page", () -> !replies.hasMore);
		// With hasMore false the pull shows a toast and adds nothing, so the list stays at twelve.
		new MessageRefreshListener(replies).onPullUpToRefresh();
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		assertEquals(12, replies.messages.size());
	}

	@Test
	public void myPostsAndJoinedActivitiesLoadInTheirTabs() {
		StartSupport.login("leo", "leo123");
		MyDynamicActivity page = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
		PostedPostsFragment posted = (PostedPostsFragment) page.getSupportFragmentManager()
				.findFragmentByTag(PostedPostsFragment.class.getName());
		StartSupport.waitFor("my posts", () -> posted.posts != null && posted.posts.size() == 2);
		assertEquals(3, posted.posts.get(0).getPostId());

		// Simulates a tap on the first of my posts, which opens its detail page.
		new DynamicItemClickListener(posted).onEvent(0);
		assertEquals(PostDetailActivity.class.getName(),
				StartSupport.nextStarted(page).getComponent().getClassName());

		page.findViewById(R.id.heat_souce_switch_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		JoinedActivitiesFragment joined = (JoinedActivitiesFragment) page.getSupportFragmentManager()
				.findFragmentByTag(JoinedActivitiesFragment.class.getName());
		// The right switch shows the joined activities, which hold one entry.
		StartSupport.waitFor("my joined activities", () -> joined.posts.size() == 1);
		assertEquals(9, joined.posts.get(0).getPostId());
	}
}
