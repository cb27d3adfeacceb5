/*
 * Feeds four decoded texts to ScanQRCodeActivity's method a and checks what each one opens. Every
 * case uses a freshly built activity, so the next started intent or toast belongs to that text
 * alone.
 */
package com.lanrevia.fanszone.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanrevia.fanszone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * S6: what a scanned code opens: the site's own links in the app, other links in the browser, any
 * other text a message.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeActivityTest {
	@Test
	public void aReadCodeOpensTheMatchingPage() {
		ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
		// An https link on the site's own host opens in GeneralWebViewActivity, with the full link
		// passed as param_url_path.
		scan.a("https://m.examplenews.com/post/detail?tid=1");
		Intent own = shadowOf(scan).getNextStartedActivity();
		assertEquals(GeneralWebViewActivity.class.getName(), own.getComponent().getClassName());
		assertEquals("https://m.examplenews.com/post/detail?tid=1", own.getStringExtra("param_url_path"));

		scan = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
		// A link on any other host goes out as ACTION_VIEW, with the link as the intent's data.
		scan.a("http://club.example/join");
		Intent other = shadowOf(scan).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, other.getAction());
		assertEquals("http://club.example/join", other.getDataString());

		scan = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
		// A host with the same name under .net is also sent to the browser, so it is not treated
		// as the site's own.
		scan.a("https://m.examplenews.net/post");
		assertEquals(Intent.ACTION_VIEW, shadowOf(scan).getNextStartedActivity().getAction());

		scan = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
		// Text that is not a link opens nothing and shows the unknown-result message.
		scan.a("WIFI:S:club;;");
		assertEquals(scan.getString(R.string.scan_result_unknown), ShadowToast.getTextOfLatestToast());
	}
}
