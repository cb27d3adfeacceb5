/*
 * Builds WXEntryActivity through create only, then calls its two WeChat request callbacks
 * directly. A get-message request starts EntryActivity, and a shown message whose media object is
 * an app extension is toasted with its extInfo text.
 */
package com.lanrevia.fanszone.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lanrevia.fanszone.page.EntryActivity;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * S7: a request from WeChat opens the app at its start page; a message passed back shows its text.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	@Test
	public void weChatOpensTheAppAndShowsItsMessages() {
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
		// The request is passed as null and the start page still opens.
		entry.onGetMessageFromWXReq(null);
		assertEquals(EntryActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

		WXAppExtendObject extension = new WXAppExtendObject();
		extension.extInfo = "tid=7";
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = extension;
		// The toast shows extInfo exactly as it was set, here tid=7.
		entry.onShowMessageFromWXReq(message);
		assertEquals("tid=7", ShadowToast.getTextOfLatestToast());
	}
}
