/*
 * Opens BugtagsActivity directly with a real JPEG as its screenshot. Before that, it clears the
 * SDK's upload singleton and member info, starts the SDK and waits for members from the local
 * ReportServer. Helpers tap through the decor view with down and up events, add a tag by tapping
 * the tag cloud and filling in the tag screen, and send the in-app submit or cancel broadcast.
 * After each step the main looper is idled by hand, because posted work runs only when the test
 * advances it. One test adds three tags, is refused a fourth and checks the issue and bytes the
 * server stored; the other cancels and confirms.
 */
package com.bugtags.library.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bugtags.library.BugtagsActivity;
import com.bugtags.library.Bugtags;
import com.bugtags.library.StartOptions;
import com.bugtags.library.StartOptionsBuilder;
import com.bugtags.library.core.Environment2;
import com.bugtags.library.core.FileUtils;
import com.bugtags.library.core.LocationTracker;
import com.bugtags.library.core.Tracking;
import com.bugtags.library.issue.manager.IssueUploader;
import com.bugtags.library.util.StorageDir;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.stub.report.ReportServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * B1, the report screen: BugtagsActivity opened as the floating button opens it, with a
 * screenshot; tags are added on it, submit sends the snapshot and the issue to the report-service
 * replacement, exit deletes the screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportScreenTest.FileImageDecoder.class)
public class ReportScreenTest {
	/**
	 * Robolectric's default (legacy) graphics have no image decoder for a file descriptor on SDK 31+,
	 * so ImageView.setImageURI(file) meets a null decoder: the file is decoded as a stream instead.
	 */
	@Implements(ImageDecoder.class)
	public static class FileImageDecoder extends ShadowImageDecoder {
		/**
		 * Replaces the native file-descriptor path, wrapping the same descriptor in a stream; the
		 * length and preferAnimation arguments are not used.
		 */
		@Implementation
		protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
			return ImageDecoder_nCreateInputStream(new FileInputStream(fd), null, source);
		}
	}

	private Application app;
	private File screenshot;
	private BugtagsActivity screen;

	@BeforeClass
	public static void reportServer() {
		System.setProperty(Environment2.HOST_PROPERTY, "http://127.0.0.1:" + ReportServer.start());
	}

	@Before
	public void openReportScreen() throws Exception {
		// the SDK's singletons outlive a test: an upload still waiting from an earlier test would
		// hold this test's issue back
		Field uploader = IssueUploader.class.getDeclaredField("instance");
		uploader.setAccessible(true);
		uploader.set(null, null);
		// Cleared so the wait below passes only once this test's start has loaded members again.
		LocationTracker.getInstance().setMemberInfo(null);
		app = RuntimeEnvironment.getApplication();
		Bugtags.start("", app, new StartOptions(new StartOptionsBuilder().enableFeedback()));
		StartSupport.waitFor("the init members", () -> LocationTracker.getInstance().getMemberInfo() != null);

		// the capture the button writes, as a real JPEG (the default graphics mode writes none)
		screenshot = new File(FileUtils.newImagePath(StorageDir.CAPTURE.getPath()));
		// A 120 by 200 RGB image written as JPEG, so the screen can decode it and its bytes can be
		// compared with what the server stores.
		ImageIO.write(new BufferedImage(120, 200, BufferedImage.TYPE_INT_RGB), "jpeg", screenshot);
		// type 100 selects the report screen here, as type 300 selects the account screen in the
		// sign-in test.
		Intent report = new Intent(app, BugtagsActivity.class).putExtra("type", 100)
				.putExtra("file_path", screenshot.getPath()).putExtra("ori", 1);
		screen = Robolectric.buildActivity(BugtagsActivity.class, report).setup().get();
		// the one-time guide comes first
		screen.findViewById(R.id.okButton).performClick();
		// idle(0) runs what is already due without moving the looper clock.
		idle(0);
	}

	private static void idle(long millis) {
		// Moves the paused main looper's clock forward by millis and runs everything due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The floating button's submit or exit, a broadcast within the app. */
	private void send(String action) {
		// setPackage limits the broadcast to this app's receivers, and idling afterwards makes
		// sure the receiver has run before the caller checks.
		app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
		idle(0);
	}

	/** A tap at (x, y) of a view, given to the window as a finger gives it. */
	private void tap(View view, int x, int y) {
		int[] at = new int[2];
		// The offsets are relative to the view; adding its screen position gives window
		// coordinates, because the events enter at the decor view and are routed down from there.
		view.getLocationOnScreen(at);
		View window = screen.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
		// Waiting out the double-tap timeout lets a view that holds back a single tap, to rule out
		// a double tap, act on it.
		idle(ViewConfiguration.getDoubleTapTimeout());
	}

	/** A tap on the screenshot opens the tag screen; its done button brings the tag back. */
	private void addTag(int x, int y, String description, Runnable choices) {
		// The tap point within the tag cloud is where the tag lands; the first tag's px of 60
		// below comes from x = 60.
		tap(screen.findViewById(R.id.tagCloudView), x, y);
		((EditText) screen.findViewById(R.id.desText)).setText(description);
		choices.run();
		screen.findViewById(R.id.finishButton).performClick();
		idle(0);
	}

	private void chooseOtherTypeHighPriorityAndMia() {
		// type: open the picker, take the second type
		View type = screen.findViewById(R.id.typeView);
		type.performClick();
		((ViewGroup) ((ViewGroup) type).getChildAt(2)).getChildAt(1).performClick();
		// priority: open the picker, take priority 3
		screen.findViewById(R.id.priorityView).performClick();
		((ViewGroup) screen.findViewById(R.id.pickerLayout)).getChildAt(3).performClick();
		// assignee: open the member list, tap its second member (Mia, id 2)
		screen.findViewById(R.id.assigneeView).performClick();
		// The member list fills in on the looper, so it is idled before its children are read.
		idle(0);
		ViewGroup members = screen.findViewById(R.id.assigneeListView);
		View mia = members.getChildAt(1);
		// Tapped through the window rather than with performClick, so the list's own touch
		// handling picks the item; the member id expected later is "2".
		tap(mia, mia.getWidth() / 2, mia.getHeight() / 2);
	}

	@Test
	public void tagsAreAddedUpToThreeAndSubmitSendsSnapshotAndIssue() throws Exception {
		// Read before any tag is added, so the check below compares against the file exactly as
		// written.
		byte[] jpeg = Files.readAllBytes(screenshot.toPath());
		addTag(60, 80, "button overlaps title", this::chooseOtherTypeHighPriorityAndMia);
		addTag(100, 200, "second", () -> { });
		addTag(150, 300, "third", () -> { });
		// a fourth tap is refused
		tap(screen.findViewById(R.id.tagCloudView), 200, 350);
		assertEquals(app.getString(R.string.btg_too_many_tags), ShadowToast.getTextOfLatestToast());
		// A null desText shows the tag screen never opened, so the refused tap left no partial
		// tag.
		assertNull(screen.findViewById(R.id.desText));

		// The store keeps issues from earlier tests, so this count marks the index at which this
		// test's issue lands.
		int sent = ReportServer.store().issues().size();
		send(Tracking.getConfirmAction());
		// The upload finishes asynchronously, so the test polls the server's store rather than
		// only idling the looper.
		StartSupport.waitFor("the issue", () -> ReportServer.store().issues().size() > sent);
		assertTrue(screen.isFinishing());
		JsonObject image = ReportServer.store().issues().get(sent).getAsJsonObject("image");
		String url = image.get("url").getAsString();
		// Stored files are keyed by the url's path from "/files/" on, so the scheme, host and port
		// are cut off before the lookup; equal bytes show the screenshot was sent unchanged.
		assertArrayEquals(jpeg, ReportServer.store().files().get(url.substring(url.indexOf("/files/"))));
		JsonArray tags = image.getAsJsonArray("tags");
		assertEquals(3, tags.size());
		JsonObject first = tags.get(0).getAsJsonObject();
		assertEquals("button overlaps title", first.get("des").getAsString());
		// The first tag carries the type, priority and assignee chosen on it and the px of its
		// tap.
		assertEquals(2, first.get("type").getAsInt());
		assertEquals(3, first.get("priority").getAsInt());
		assertEquals("2", first.get("assignee").getAsString());
		assertEquals(60, first.get("px").getAsInt());
		// Tags keep the order they were added in, so index 2 is the third tag.
		assertEquals("third", tags.get(2).getAsJsonObject().get("des").getAsString());
	}

	@Test
	public void exitDeletesTheScreenshot() {
		send(Tracking.getCancelAction());
		// Cancel first asks for confirmation: the latest dialog is that question, and its positive
		// button deletes the capture and finishes the screen.
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(screenshot.exists());
		assertTrue(screen.isFinishing());
	}
}
