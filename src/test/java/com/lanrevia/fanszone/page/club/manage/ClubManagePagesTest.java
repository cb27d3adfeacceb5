/*
 * Opens club 1's management hub as its leader, then follows each row to the page it starts. Pages
 * are built from the hub's own intent and their results are handed back through finished(), as the
 * system would do. Saved values are read from the server's stored club row. Reads taken during the
 * area saves lock the store, as the server does while writing. The device location comes from
 * system properties, which are cleared after each test.
 */
package com.lanrevia.fanszone.page.club.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.common.lib.net.Result;
import com.google.gson.JsonObject;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Address;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.page.club.album.ClubsubSupport;

import com.lanrevia.fanszone.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * M1-M6: club 1's management hub and the pages it opens (icon, name, introduction, join mode,
 * area), as leo, its leader.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubManagePagesTest {
	/**
	 * Holds the picture files used for the icon change.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Rebuilt before each test after a fresh login.
	 */
	private ClubManageActivity hub;

	@Before
	public void openHub() {
		ClubsubSupport.loginFresh("leo", "leo123");
		hub = Robolectric.buildActivity(ClubManageActivity.class,
				ClubManageActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
		// The hub's rows are filled from the club's info once it has loaded, so every test waits
		// for it.
		StartSupport.waitFor("the club's info", () -> hub.clubInfo != null);
	}

	@After
	public void noLocation() {
		// These are JVM-wide system properties, so clearing them keeps one test's location out of
		// the next.
		System.clearProperty("device.location.province");
		System.clearProperty("device.location.city");
	}

	private static JsonObject club() {
		return ClubsubSupport.find("clubs", "fid", 1);
	}

	/** Opens the page the hub starts from this row, as the hub's intent asks. */
	private <T extends Activity> T open(int row, Class<T> page) {
		// Clicks the row, checks that the hub started the expected page, and builds that page from
		// the same intent, so it sees the hub's extras.
		hub.findViewById(row).performClick();
		Intent intent = StartSupport.nextStarted(hub);
		assertEquals(page.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	/** Hands the page's result back to the hub, as the system does when the page finishes. */
	private void finished(Activity page) {
		StartSupport.waitFor("the page saved", page::isFinishing);
		// The page was built from the intent the hub started, so that intent is given back with
		// the page's result code and data to match the hub's pending request.
		shadowOf(hub).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
	}

	/** The area page, once its provinces are in (the seed has three). */
	private ClubAreaActivity openArea() {
		ClubAreaActivity area = open(R.id.area_frame, ClubAreaActivity.class);
		// The area page loads its provinces after setup; the three seeded ones mean the load is
		// done.
		StartSupport.waitFor("the provinces", () -> area.areaAdapter.getItemCount() == 3);
		return area;
	}

	@Test
	public void showsTheClubAndChangesItsIcon() throws Exception {
		assertEquals("Red Lions Fans", hub.nameView.getText().toString());
		assertEquals(hub.getString(R.string.club_joinmode_verify), hub.joinmodeView.getText().toString());
		// Calls the hub's pick listener directly, as if a picture had been chosen. The hub then
		// starts a clipping page, whose result carries the clipped file under param_imagefile.
		new ClubAvatarPickListener(hub).onImageReady(ClubsubSupport.picture(folder.getRoot(), "icon.jpg"), null);
		Intent clip = StartSupport.nextStarted(hub);
		shadowOf(hub).receiveResult(clip, Activity.RESULT_OK,
				new Intent().putExtra("param_imagefile", ClubsubSupport.picture(folder.getRoot(), "clipped.jpg")));
		// The stored icon differing from the seed's value shows that the upload and save went
		// through.
		StartSupport.waitFor("the new icon", () -> !"/files/club-1.png".equals(club().get("icon").getAsString()));
		StartSupport.waitFor("the toast", () -> hub.getString(R.string.operation_success).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void renamesTheClubAndEditsItsIntroductionAndJoinMode() {
		ClubNameActivity name = open(R.id.name_frame, ClubNameActivity.class);
		assertEquals("Red Lions Fans", name.editText.getText().toString());
		name.editText.setText("Red Lions");
		ClubsubSupport.rightView(name).performClick();
		finished(name);
		assertEquals("Red Lions", club().get("name").getAsString());
		assertEquals("Red Lions", hub.nameView.getText().toString());

		ClubIntroActivity intro = open(R.id.introduce_frame, ClubIntroActivity.class);
		// An empty introduction is refused with a toast before any save, so the page stays open
		// for the next edit.
		intro.editView.setText("");
		ClubsubSupport.rightView(intro).performClick();
		assertEquals("球迷会简介不能为空", ShadowToast.getTextOfLatestToast());
		intro.editView.setText("Roar");
		ClubsubSupport.rightView(intro).performClick();
		finished(intro);
		assertEquals("Roar", club().get("desc").getAsString());

		ClubJoinModeActivity mode = open(R.id.joinmode_frame, ClubJoinModeActivity.class);
		mode.findViewById(R.id.join_mode).performClick();
		// Lets the main looper run posted work after the tap before leaving with back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Leaving with back is what ends the page with its result here; finished() then waits for
		// it and passes the result on.
		mode.onBackPressed();
		finished(mode);
		// The free join mode is stored as jointype "0", and the hub's row updates to match.
		assertEquals("0", club().get("jointype").getAsString());
		assertEquals(hub.getString(R.string.club_joinmode_free), hub.joinmodeView.getText().toString());
	}

	@Test
	public void picksTheAreaFromTheListAndKnowsTheDevicesOwn() {
		System.setProperty("device.location.province", "Sichuan");
		System.setProperty("device.location.city", "Chengdu");
		ClubAreaActivity area = openArea();
		// The located line joins the province and city with a space, e.g. "Sichuan" and "Chengdu"
		// give "Sichuan Chengdu".
		assertEquals("Sichuan Chengdu", area.myLocation.getText().toString());

		// Row 0 is a province with cities, so tapping it starts the city page.
		ClubsubSupport.row((RecyclerView) area.findViewById(R.id.area_recycler), 0).performClick();
		Intent cities = StartSupport.nextStarted(area);
		ClubAreaNextActivity next = Robolectric.buildActivity(ClubAreaNextActivity.class, cities).setup().get();
		StartSupport.waitFor("the cities", () -> next.adapter.getItemCount() == 2);
		// The city page's list is the first child of its content view, and its row 0 is the city
		// chosen.
		ClubsubSupport.row((RecyclerView) ((ViewGroup) next.findViewById(android.R.id.content)).getChildAt(0), 0).performClick();
		// Passes the city page's result to the area page, as the system would, before the area
		// page's own result goes to the hub.
		shadowOf(area).receiveResult(cities, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
		finished(area);
		// the seed's area is already this one: the city id tells that the edit arrived
		StartSupport.waitFor("the area saved", () -> club().has("city_id"));
		synchronized (BackendServer.store()) { // the server holds the store while it writes
			// 101 is the id of the chosen city, and the area text names its province and city.
			assertEquals(101, club().get("city_id").getAsInt());
			assertEquals("Guangdong Guangzhou", club().get("area").getAsString());
		}
		StartSupport.waitFor("the saved area shown", () -> "Guangdong Guangzhou".equals(hub.areaView.getText().toString()));
	}

	@Test
	public void theLocationLineGivesTheLocatedAreaAfterAProvinceWasOpened() {
		System.setProperty("device.location.province", "Sichuan");
		System.setProperty("device.location.city", "Chengdu");
		ClubAreaActivity area = openArea();
		ClubsubSupport.row((RecyclerView) area.findViewById(R.id.area_recycler), 0).performClick();
		// The city page is started but never answered, as when it is left with back.
		StartSupport.nextStarted(area); // the city list, left with back
		// Even after a province was opened, tapping the located line answers with the located
		// province and city.
		area.myLocation.performClick();
		assertEquals("Sichuan Chengdu", shadowOf(area).getResultIntent().getStringExtra("param_club_area"));
		assertEquals("Sichuan", shadowOf(area).getResultIntent().getStringExtra("param_province"));
	}

	@Test
	public void aProvinceWithNoCitiesIsSavedWithItsId() {
		ClubAreaActivity area = openArea();
		// Row 2 is a province without cities, so choosing it finishes the area page straight away,
		// and the save carries its province id, 3.
		ClubsubSupport.row((RecyclerView) area.findViewById(R.id.area_recycler), 2).performClick();
		finished(area);
		StartSupport.waitFor("the area saved", () -> club().has("province_id"));
		synchronized (BackendServer.store()) {
			assertEquals(3, club().get("province_id").getAsInt());
			assertEquals("Beijing", club().get("area").getAsString());
		}
	}

	@Test
	public void failuresShowNothingAsSavedAndCloseAHubWithoutItsClub() {
		ClubAreaActivity area = openArea();
		// A successful answer with no data leaves the three listed provinces in place.
		new ClubAreaLoadCallback(area).onSuccess(new Result<Address>()); // an answer without data
		assertEquals(3, area.areaAdapter.getItemCount());
		ClubsubSupport.row((RecyclerView) area.findViewById(R.id.area_recycler), 2).performClick();
		String shown = hub.areaView.getText().toString();
		// Stops the server after choosing but before the hub saves, so the save fails and the hub
		// keeps its old area text.
		BackendServer.stop();
		finished(area);
		StartSupport.waitFor("the failure", () -> "更改失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(shown, hub.areaView.getText().toString());

		// A new hub whose club info cannot load, with the server still stopped, finishes itself.
		ClubManageActivity closed = Robolectric.buildActivity(ClubManageActivity.class,
				ClubManageActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
		StartSupport.waitFor("the hub closed", closed::isFinishing);
	}
}
