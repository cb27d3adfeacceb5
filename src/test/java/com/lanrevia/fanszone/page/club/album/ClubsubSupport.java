/*
 * Static helpers for the club sub-page tests: resetting the app and stub backend with a user
 * logged in, finding action bar, dialog and list-row views to click, reading rows from the backend
 * store and writing small files to upload. They keep no state of their own and rely on
 * Robolectric's record of the latest dialog. row lays a list out itself before asking for a row.
 */
package com.lanrevia.fanszone.page.club.album;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.common.lib.CommonIds;
import com.google.gson.JsonObject;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.stub.server.BackendServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * What the album, post and club management page tests share beside StartSupport: a fresh backend
 * with a seed user logged in, the action bar's right view, dialogs, list rows and the store.
 */
public final class ClubsubSupport {
	private ClubsubSupport() {
	}

	/** A fresh app and backend, with the seed user logged in. */
	public static void loginFresh(String username, String password) {
		// Order matters: the app restarts first, then the backend, so the login goes to the new
		// backend.
		TestApp.restart();
		StartSupport.startBackend();
		StartSupport.login(username, password);
	}

	/** The view the page put on the right of its action bar. */
	public static View rightView(AppCompatActivity activity) {
		// Only the first child of the actionBarRight container is returned, so a page with several
		// right views exposes just its first.
		return ((ViewGroup) activity.getSupportActionBar().getCustomView().findViewById(CommonIds.actionBarRight)).getChildAt(0);
	}

	/** Clicks the positive button of the latest confirm dialog. */
	public static void confirm() {
		click(ShadowDialog.getLatestDialog(), R.id.confirm_dialog_positive_button);
	}

	/** Clicks the item at this index of the latest menu dialog. */
	public static void menu(int index) {
		// Menu items are found by a tag equal to their index, so menu(2) clicks the third item.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(index).performClick();
	}

	public static void click(Dialog dialog, int id) {
		View view = dialog.getWindow().getDecorView().findViewById(id);
		// Fails with the id in the message instead of a NullPointerException on the click.
		assertNotNull("no view " + id + " in the dialog", view);
		view.performClick();
	}

	/** The view of the list's row at this adapter position, after laying the list out. */
	public static View row(RecyclerView list, int position) {
		// Robolectric does no layout pass by itself, so the list is measured and laid out by hand
		// at 480 by 4000 pixels; the tall height lets every row of these short lists bind a view
		// holder.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
		// A position with no bound holder, past the end or outside the laid-out area, fails here.
		assertNotNull("no row " + position, holder);
		return holder.itemView;
	}

	public static JsonObject find(String table, String key, int value) {
		return BackendServer.store().find(table, key, value);
	}

	/** A small local picture file. */
	public static File picture(File folder, String name) throws IOException {
		File file = new File(folder, name);
		// The content is a few fixed bytes; the tests only need a file at a real path.
		Files.write(file.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
		return file;
	}
}
