/*
 * Edits the logged-in member's profile through the info, introduction and modify pages, and checks
 * each change in the stub backend's uid 1 record and on screen. Every test restarts the app and
 * the backend and logs in first, since these pages close for a logged-out visitor. open() waits
 * until the profile has loaded, shown by the real name, before any tap. tap() ends a row's ripple,
 * which is how the rows act. Saves reach the store asynchronously, so each one is polled with
 * waitFor, while a locally refused input is checked at once.
 */
package com.lanrevia.fanszone.page.mine.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.stub.server.BackendServer;
import com.lanrevia.fanszone.widget.RippleLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * U13: editing my profile (/member/mine/index, /member/reset/info, /member/reset/avatar), which is
 * closed to a logged-out visitor.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
	@Before
	public void leo() {
		TestApp.restart();
		StartSupport.startBackend();
		StartSupport.login("leo", "leo123");
	}

	/**
	 * Reads one field of uid 1's record as a string, under the store's monitor.
	 */
	private static String stored(String key) {
		synchronized (BackendServer.store()) {
			return BackendServer.store().find("users", "uid", 1).get(key).getAsString();
		}
	}

	private static MyInfoActivity open() {
		MyInfoActivity page = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		StartSupport.waitFor("my profile", () -> "Leo Grant".contentEquals(((TextView) page.findViewById(R.id.widget_name_view)).getText()));
		return page;
	}

	/**
	 * Takes an Activity but casts to MyInfoActivity, so only that page may be passed.
	 */
	private static void tap(Activity page, int id) {
		((MyInfoActivity) page).onRippleEnd((RippleLayout) page.findViewById(id), false);
	}

	@Test
	public void genderBirthdayAndAddressAreSaved() {
		MyInfoActivity page = open();
		assertEquals("男", ((TextView) page.findViewById(R.id.widget_gender_view)).getText().toString());

		tap(page, R.id.widget_gender_layout);
		Dialog menu = ShadowDialog.getLatestDialog();
		((ViewGroup) menu.findViewById(R.id.menu_dialog_cancel).getParent()).getChildAt(1).performClick();
		StartSupport.waitFor("the gender", () -> "2".equals(stored("sex")));
		StartSupport.waitFor("the gender shown", () -> "女".contentEquals(((TextView) page.findViewById(R.id.widget_gender_view)).getText()));

		tap(page, R.id.widget_birthday_layout);
		// Confirming the date picker without moving it saves today's date, formatted yyyy-MM-dd
		// like the expected value.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		String today = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();
		StartSupport.waitFor("the birthday", () -> today.equals(stored("birthday")));

		tap(page, R.id.widget_address_layout);
		// The address row starts an area picker; its result is faked with a province and a city,
		// which are stored and shown joined by one space.
		Intent area = shadowOf(page).getNextStartedActivity();
		shadowOf(page).receiveResult(area, Activity.RESULT_OK,
				new Intent().putExtra("param_province", "广东").putExtra("param_city", "深圳"));
		StartSupport.waitFor("the address", () -> "广东 深圳".equals(stored("address")));
		StartSupport.waitFor("the address shown", () -> "广东 深圳".contentEquals(((TextView) page.findViewById(R.id.widget_address_view)).getText()));
	}

	@Test
	public void aCroppedAvatarIsUploaded() throws Exception {
		MyInfoActivity page = open();
		String before = FZApplication.getInstance().getLoginUser().getMemberLogo();
		File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
		// Only a small file with some content is needed here.
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		}
		// The listener starts the clip page with the image, and that page's result carries the
		// file back to the info page, which uploads it.
		new AvatarCropListener(page).onImageReady(image, "file://" + image);
		Intent clip = shadowOf(page).getNextStartedActivity();
		shadowOf(page).receiveResult(clip, Activity.RESULT_OK, new Intent().putExtra("param_imagefile", image));
		// The file is gone once the upload has finished, and the test uses that as its signal.
		StartSupport.waitFor("the avatar upload", () -> !image.exists());
		assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
		// The login user's logo changes and matches the avatar stored on the server.
		assertNotEquals(before, FZApplication.getInstance().getLoginUser().getMemberLogo());
		assertEquals(FZApplication.getInstance().getLoginUser().getMemberLogo(), stored("avatar"));
	}

	@Test
	public void introductionAndRealNameAreSavedAndABadEmailIsRefused() {
		MyIntroductionActivity intro = Robolectric.buildActivity(MyIntroductionActivity.class).setup().get();
		((EditText) intro.findViewById(R.id.widget_intro_edit)).setText("Red Lions forever");
		// The listener saves the introduction and closes the page, with null passed as the view.
		new IntroductionClickListener(intro).onClick(null);
		StartSupport.waitFor("the introduction", () -> intro.isFinishing());
		assertEquals("Red Lions forever", stored("introduce"));
		// The saved text reaches both the store and the cached login user.
		assertEquals("Red Lions forever", FZApplication.getInstance().getLoginUser().getIntroduce());

		// The same modify page edits different fields, chosen by the flag in its intent.
		Intent name = ModifyMyInfoActivity.createIntent(RuntimeEnvironment.getApplication(), "flag_modify_realname");
		ModifyMyInfoActivity edit = Robolectric.buildActivity(ModifyMyInfoActivity.class, name).setup().get();
		((EditText) edit.findViewById(R.id.widget_modify_edit)).setText("LeoChan");
		edit.onRippleEnd((RippleLayout) edit.findViewById(R.id.widget_confirm_layout), false);
		StartSupport.waitFor("the real name", () -> edit.isFinishing());
		assertEquals("LeoChan", stored("realname"));

		Intent email = ModifyMyInfoActivity.createIntent(RuntimeEnvironment.getApplication(), "flag_modify_email");
		ModifyMyInfoActivity bad = Robolectric.buildActivity(ModifyMyInfoActivity.class, email).setup().get();
		((EditText) bad.findViewById(R.id.widget_modify_edit)).setText("leo@");
		bad.onRippleEnd((RippleLayout) bad.findViewById(R.id.widget_confirm_layout), false);
		// A malformed email is refused locally with a toast; the page stays open and the stored
		// email keeps its seed value.
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(bad.isFinishing());
		assertEquals("leo@example.com", stored("email"));

		((EditText) bad.findViewById(R.id.widget_modify_edit)).setText("leo.grant@example.com");
		bad.onRippleEnd((RippleLayout) bad.findViewById(R.id.widget_confirm_layout), false);
		StartSupport.waitFor("the email", () -> bad.isFinishing());
		assertEquals("leo.grant@example.com", stored("email"));
	}

	@Test
	public void aLoggedOutVisitorIsSentBack() {
		// Clearing the login user makes both pages finish during setup.
		FZApplication.getInstance().onUserChanged(RuntimeEnvironment.getApplication(), null);
		assertTrue(Robolectric.buildActivity(MyInfoActivity.class).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(MyIntroductionActivity.class).setup().get().isFinishing());
	}
}
