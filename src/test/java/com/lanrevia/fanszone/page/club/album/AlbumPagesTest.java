/*
 * Drives the album pages as club 1's leader. AddAlbumActivity covers create and rename.
 * AlbumDetailActivity covers the day-grouped picture list, deleting a selection or the whole
 * album, and uploading with a retry. AlbumUploadActivity covers ending its pull-up. Each test logs
 * in fresh through ClubsubSupport. Outcomes are checked both on the page's fields and in the
 * server's stored rows, found by album(id). Pages are driven by clicks on the title bar's right
 * view, popup menu entries and confirm dialogs.
 */
package com.lanrevia.fanszone.page.club.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.common.lib.upload.TaskState;
import com.common.lib.upload.UploadTask;
import com.common.lib.util.FileUtils;
import com.google.gson.JsonObject;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Album;
import com.lanrevia.fanszone.page.StartSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/**
 * A2-A6: creating, renaming and deleting albums, viewing, uploading and deleting pictures, as leo,
 * the leader of club 1 (album 1 holds three pictures of two days, album 2 none).
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPagesTest {
	/**
	 * Holds the picture files the upload test creates; JUnit deletes it after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void login() {
		ClubsubSupport.loginFresh("leo", "leo123");
	}

	/**
	 * Returns the server's stored row whose albumid matches, or null once that album is deleted,
	 * as the delete test relies on.
	 */
	private static JsonObject album(int id) {
		return ClubsubSupport.find("albums", "albumid", id);
	}

	/**
	 * A null album opens the page for a new album; an existing one opens it for renaming with the
	 * name filled in.
	 */
	private static AddAlbumActivity edit(Album album) {
		return Robolectric.buildActivity(AddAlbumActivity.class,
				AddAlbumActivity.newIntent(RuntimeEnvironment.getApplication(), 1, album)).setup().get();
	}

	private static AlbumDetailActivity detail(int albumId) {
		// Only the id and name are set, and the page loads the pictures itself.
		Album album = new Album();
		album.setAlbumId(albumId);
		album.setName("Album " + albumId);
		AlbumDetailActivity page = Robolectric.buildActivity(AlbumDetailActivity.class,
				AlbumDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 1, album, true)).setup().get();
		// Pictures arrive after setup returns, so the page is handed back only once its first load
		// has ended.
		StartSupport.waitFor("the first page of pictures", () -> !page.loading);
		return page;
	}

	@Test
	public void createsAndRenamesAlbums() {
		AddAlbumActivity page = edit(null);
		// The padded name is stored trimmed, as the check of the stored row below shows.
		page.nameView.setText(" Cup final ");
		ClubsubSupport.rightView(page).performClick();
		StartSupport.waitFor("the new album", page::isFinishing);
		// The new album comes back in the result's param_album extra, and its id locates the
		// stored row.
		Album created = (Album) shadowOf(page).getResultIntent().getSerializableExtra("param_album");
		assertEquals("Cup final", album(created.getAlbumId()).get("name").getAsString());

		Album first = new Album();
		first.setAlbumId(1);
		first.setName("Away day");
		page = edit(first);
		assertEquals("Away day", page.nameView.getText().toString());
		// A name of only spaces counts as empty: the click shows a toast and nothing is saved.
		page.nameView.setText("  ");
		ClubsubSupport.rightView(page).performClick();
		assertEquals(page.getString(R.string.album_name_empty), ShadowToast.getTextOfLatestToast());
		page.nameView.setText("Away days");
		ClubsubSupport.rightView(page).performClick();
		// The rename is confirmed on the stored row, since the page itself is not checked here.
		StartSupport.waitFor("the renamed album", () -> "Away days".equals(album(1).get("name").getAsString()));
	}

	@Test
	public void showsPicturesByDayAndOpensOneInTheBrowser() {
		AlbumDetailActivity page = detail(1);
		// newest first, each day under its date: day 2, picture 3, day 1, pictures 2 and 1
		assertEquals(3, page.pictures.size());
		// Five items are the three pictures plus two date headers: [day 2, picture 3, day 1,
		// picture 2, picture 1]. Index 2 is the second header.
		assertEquals(5, page.items.size());
		assertTrue(page.items.get(2) instanceof String);
		// Row 3 is picture 2, the middle of the newest-first list [3, 2, 1], so the browser opens
		// at index 1 of three URLs.
		ClubsubSupport.row(page.recyclerView, 3).performClick();
		Intent browse = StartSupport.nextStarted(page);
		assertEquals(3, browse.getStringArrayListExtra("image_list").size());
		assertEquals(1, browse.getIntExtra("current_item", -1));
	}

	@Test
	public void deletesSelectedPicturesAndTheAlbumFromItsMenu() {
		AlbumDetailActivity page = detail(1);
		ClubsubSupport.rightView(page).performClick();
		// Menu entry 0 turns the right view into delete-selected, so clicking it with nothing
		// chosen only shows a toast.
		ClubsubSupport.menu(0);
		ClubsubSupport.rightView(page).performClick();
		assertEquals(page.getString(R.string.no_picture_selected), ShadowToast.getTextOfLatestToast());
		// Row 1 is picture 3, the only picture of the newest day.
		ClubsubSupport.row(page.recyclerView, 1).findViewById(R.id.select).performClick();
		ClubsubSupport.rightView(page).performClick();
		ClubsubSupport.confirm();
		StartSupport.waitFor("the picture deleted", () -> page.pictures.size() == 2);
		assertEquals(2, album(1).getAsJsonArray("pictures").size());
		// the first day lost its only picture, so its header went too
		assertEquals(3, page.items.size());

		// Back leaves the selection mode, and the page stays open, so its menu can be opened again
		// for entry 2, which deletes the album.
		page.onBackPressed();
		ClubsubSupport.rightView(page).performClick();
		ClubsubSupport.menu(2);
		ClubsubSupport.confirm();
		StartSupport.waitFor("the album deleted", page::isFinishing);
		assertNull(album(1));
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		// RESULT_OK with no album extra tells the caller that the album is gone rather than
		// changed.
		assertNull(shadowOf(page).getResultIntent().getSerializableExtra("param_album"));
	}

	@Test
	public void uploadsPickedPicturesAndRetriesAFailedOne() throws Exception {
		// Album 2 starts empty, so the uploaded picture becomes entry 0.
		AlbumDetailActivity page = detail(2);
		page.uploadButton.performClick();
		Intent picker = StartSupport.nextStarted(page);
		assertEquals(AlbumUploadActivity.class.getName(), picker.getComponent().getClassName());

		// logged out, the upload is refused
		FZApplication.getInstance().onUserChanged(RuntimeEnvironment.getApplication(), null);
		AlbumImage image = new AlbumImage();
		image.setPath(ClubsubSupport.picture(folder.getRoot(), "goal.jpg").getPath());
		ArrayList<AlbumImage> images = new ArrayList<AlbumImage>();
		images.add(image);
		// Hands back the picker's result as if it had returned, with the chosen images under
		// param_data.
		shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("param_data", images));
		UploadTask task = page.uploads.get(0);
		assertEquals(FileUtils.toUri(new File(image.getPath())), page.pictures.get(0).getUrl()); // the loader's form
		StartSupport.waitFor("the failed upload", () -> task.getState() == TaskState.FAILED);
		// Row 1 is the picture after its date header; its mask is visible while the upload stands
		// failed.
		View mask = ClubsubSupport.row(page.recyclerView, 1).findViewById(R.id.mask);
		assertEquals(View.VISIBLE, mask.getVisibility());

		// Logs in again, so the retry started by clicking the mask can succeed on the same task.
		StartSupport.login("leo", "leo123");
		mask.performClick();
		StartSupport.waitFor("the retried upload", () -> task.getState() == TaskState.SUCCEEDED);
		JsonObject stored = album(2).getAsJsonArray("pictures").get(0).getAsJsonObject();
		// Once stored, the entry takes the server's picture id in place of its local form.
		assertEquals(stored.get("id").getAsInt(), page.pictures.get(0).getId());
		assertFalse(page.isFinishing());
	}

	@Test
	public void thePickersPullFromTheEndEndsAfterLoadingAPage() {
		AlbumUploadActivity picker = Robolectric.buildActivity(AlbumUploadActivity.class).setup().get();
		// Forces canLoadMore so the pull-up asks for a page instead of ending straight away.
		picker.canLoadMore = true;
		picker.refreshLayout.setRefreshing(); // as a pull does before it calls the listener
		new RefreshListener(picker).onPullUpToRefresh();
		// Runs the main looper's posted work for up to a second, so the refresh can end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(picker.refreshLayout.isRefreshing());
	}
}
