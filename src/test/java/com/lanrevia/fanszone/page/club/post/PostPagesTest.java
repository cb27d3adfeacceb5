/*
 * Tests the club post pages as the leader of club 1 against a fresh backend. start builds any
 * BaseAddPostActivity with club id 1. send clicks the page's send view, waits for the page to
 * finish, checks that exactly one row was added to the posts table and returns it, so each test
 * compares the stored fields with what it entered. Uploads are awaited through their UploadTask
 * before sending, so the server URLs are in the post. The last test opens a post's web page and
 * waits for its share to be recorded.
 */
package com.lanrevia.fanszone.page.club.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.common.lib.upload.TaskState;
import com.common.lib.upload.UploadTask;
import com.google.gson.JsonObject;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.page.GeneralWebViewActivity;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.page.club.album.ClubsubSupport;
import com.lanrevia.fanszone.stub.server.BackendServer;
import com.lanrevia.fanszone.widget.MenuDialog;
import com.lanrevia.fanszone.widget.wheel.DateTimePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * P1-P4: posting text with a picture and the location, a poll and a party in club 1 as its leader
 * leo, and a post's page with its share report.
 */
@RunWith(RobolectricTestRunner.class)
public class PostPagesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void login() {
		ClubsubSupport.loginFresh("leo", "leo123");
	}

	@After
	public void noLocation() {
		System.clearProperty("device.location.province");
		System.clearProperty("device.location.city");
	}

	/**
	 * Generic, so each post page comes back as its own type with its fields.
	 */
	private static <T extends BaseAddPostActivity> T start(Class<T> page) {
		return Robolectric.buildActivity(page, new Intent().putExtra("param_clubId", 1)).setup().get();
	}

	/** Sends the page's post and answers the stored post. */
	private static JsonObject send(BaseAddPostActivity page) {
		// The new post is read at the old size, which relies on the store appending rows: 5 rows
		// before means the new one is at index 5.
		int before = BackendServer.store().table("posts").size();
		page.sendView.performClick();
		StartSupport.waitFor("the post sent", page::isFinishing);
		assertEquals(before + 1, BackendServer.store().table("posts").size());
		return BackendServer.store().table("posts").get(before);
	}

	private static void upload(UploadTask task) {
		// Sending before the upload succeeds would leave the uploaded URL out of the post.
		StartSupport.waitFor("the upload", () -> task.getState() == TaskState.SUCCEEDED);
	}

	@Test
	public void postsTextWithAPictureAndTheLocation() throws Exception {
		System.setProperty("device.location.province", "Guangdong");
		System.setProperty("device.location.city", "Guangzhou");
		AddPostActivity page = start(AddPostActivity.class);
		// A post with no content is refused with a toast.
		page.sendView.performClick();
		assertEquals(page.getString(R.string.post_add_content_error), ShadowToast.getTextOfLatestToast());

		// The location arrives asynchronously from the properties set above.
		StartSupport.waitFor("the location", () -> page.location != null);
		// the add cell opens the picker, whose pick adds the picture
		ClubsubSupport.row(page.imagesLayout, 0).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof MenuDialog);
		// Calls addImage directly in place of the picker's result.
		page.addImage(ClubsubSupport.picture(folder.getRoot(), "flag.jpg").getPath());
		upload(page.images.get(0));
		((EditText) page.findViewById(R.id.addpost_content)).setText("Great match");
		JsonObject post = send(page);
		// special tells the post type: "0" for a plain post here, "1" for a poll and "4" for a
		// party below.
		assertEquals("0", post.get("special").getAsString());
		assertEquals("Great match", post.get("message").getAsString());
		assertEquals(page.images.get(0).getResult().getUrl(), post.getAsJsonArray("images").get(0).getAsString());
		assertEquals("Guangdong Guangzhou", post.get("location").getAsString());
	}

	@Test
	public void createsAPoll() {
		AddVoteActivity page = start(AddVoteActivity.class);
		((EditText) page.findViewById(R.id.vote_title)).setText("Man of the match?");
		// Fills every option row the page has; the assert below expects three.
		for (int i = 0; i < page.options.size(); i++) {
			page.options.get(i).textView.setText("Player " + i);
		}
		// The listener gets milliseconds and the store keeps seconds: 1900000000000 ms is stored
		// as expiration 1900000000.
		new VoteExpiryPickListener(page).onDateSet(new DateTimePickerDialog(page), 1900000000000L);
		((EditText) page.findViewById(R.id.addpost_content)).setText("Vote now");
		JsonObject post = send(page);
		assertEquals("1", post.get("special").getAsString());
		assertEquals(3, post.getAsJsonArray("polloption").size());
		assertEquals(1900000000, post.get("expiration").getAsLong());
	}

	@Test
	public void createsAPartyWithItsCover() throws Exception {
		AddPartyActivity page = start(AddPartyActivity.class);
		((EditText) page.findViewById(R.id.party_topic)).setText("Derby night");
		((EditText) page.findViewById(R.id.party_place)).setText("The Den");
		((EditText) page.findViewById(R.id.addpost_content)).setText("Come along");
		DateTimePickerDialog wheel = new DateTimePickerDialog(page);
		// The end is 7200000 ms, two hours, after the start, and the apply expiry falls before the
		// start.
		new StartTimePickListener(page).onDateSet(wheel, 1900000000000L);
		new EndTimePickListener(page).onDateSet(wheel, 1900007200000L);
		new ApplyExpiryPickListener(page).onDateSet(wheel, 1899990000000L);
		// Turns on the real-name option, stored as realname "1".
		page.findViewById(R.id.party_truename).performClick();
		// The cover is uploaded as its own task, and it is awaited so that thumb holds the server
		// URL.
		AddPartyActivity.setCover(page, ClubsubSupport.picture(folder.getRoot(), "cover.jpg").getPath());
		upload(page.coverItem);
		JsonObject post = send(page);
		assertEquals("4", post.get("special").getAsString());
		assertEquals(1900000000, post.get("starttimefrom").getAsLong());
		assertEquals("1", post.get("realname").getAsString());
		assertEquals(page.coverItem.getResult().getUrl(), post.get("thumb").getAsString());
	}

	@Test
	public void showsThePostPageAndReportsAShare() {
		Post post = new Post();
		post.setPostId(3);
		post.setAuthorId(1);
		post.setContent("What a win");
		// The URL is on the API host, so the page loads it in its web view.
		post.setUrl(ServerEnvironment.getApiHost() + "/post/detail?tid=3");
		PostDetailActivity page = Robolectric.buildActivity(PostDetailActivity.class,
				PostDetailActivity.newIntent(RuntimeEnvironment.getApplication(), post)).setup().get();
		assertEquals(post.getUrl(), shadowOf(page.webView).getLastLoadedUrl());
		// a photo link opens on its own page
		assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
				ServerEnvironment.getApiHost() + "/show/photos?tid=3"));
		// The photo link starts GeneralWebViewActivity instead of loading in place.
		assertEquals(GeneralWebViewActivity.class.getName(), StartSupport.nextStarted(page).getComponent().getClassName());

		// Sets an account on the platform before the right view is clicked; the share report
		// checked below names that platform as its channel.
		ShareSDK.getPlatform(TencentWeibo.NAME).setAccount("TW-1", "leo", "m", null, null);
		ClubsubSupport.rightView(page).performClick();
		StartSupport.waitFor("the share report", () -> {
			// The store is locked while it is read, as the server holds it while writing.
			synchronized (BackendServer.store()) {
				for (JsonObject share : BackendServer.store().table("shares")) {
					if (share.get("tid").getAsInt() == 3 && TencentWeibo.NAME.equals(share.get("channelid").getAsString())) {
						return true;
					}
				}
				return false;
			}
		});
	}
}
