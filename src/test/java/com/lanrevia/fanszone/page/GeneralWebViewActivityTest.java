/*
 * Opens GeneralWebViewActivity with a title and a path, then inspects its WebView through
 * Robolectric's ShadowWebView and the JsBridge registered under the name "Android". The tests call
 * bridge methods directly, as the page's JavaScript would. They then check the loaded URL and
 * token header, the title change, going back with a reload, and saving, reading and deleting page
 * data. The backend is started once for the class and the app is restarted before each test.
 */
package com.lanrevia.fanszone.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.JsBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * S3: a page opened by path loads from the API host with the user's token, and its JS bridge sets
 * the page title; its NativeBackAndReload goes back one page and reloads it; it keeps page data.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralWebViewActivityTest {
	@BeforeClass
	public static void backend() {
		StartSupport.startBackend();
	}

	@Before
	public void restartApp() {
		TestApp.restart();
	}

	@Test
	public void aPathLoadsWithTheTokenAndTheBridgeSetsTheTitle() {
		// Logs in first so the token header has a known value to compare against.
		LoginUser leo = StartSupport.login("leo", "leo123");
		GeneralWebViewActivity page = Robolectric.buildActivity(GeneralWebViewActivity.class,
				GeneralWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "贡献值说明", "/home/contribution_notice")).setup().get();
		assertEquals("贡献值说明", StartSupport.title(page));

		ShadowWebView web = shadowOf(page.webView);
		// The path is appended to the API host to form the loaded URL, and the token travels as an
		// extra header named "token".
		assertEquals(ServerEnvironment.getApiHost() + "/home/contribution_notice", web.getLastLoadedUrl());
		assertEquals(leo.getToken(), web.getLastAdditionalHttpHeaders().get("token"));

		((JsBridge) web.getJavascriptInterface("Android")).NativeTitle("/home/contribution_notice");
		// The title may be set after the bridge call returns, so the test waits for it instead of
		// asserting at once.
		StartSupport.waitFor("the title", () -> "/home/contribution_notice".contentEquals(StartSupport.title(page)));
	}

	@Test
	public void backAndReloadGoesBackAndReloadsThatPage() {
		GeneralWebViewActivity page = Robolectric.buildActivity(GeneralWebViewActivity.class,
				GeneralWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "贡献值说明", "/home/contribution_notice")).setup().get();
		ShadowWebView web = shadowOf(page.webView);
		String first = ServerEnvironment.getApiHost() + "/home/contribution_notice";
		// Two history entries mean going back lands on the first one, which is the page that must
		// then be reloaded.
		web.pushEntryToHistory(first);
		web.pushEntryToHistory(ServerEnvironment.getApiHost() + "/home/coin_rank");

		((JsBridge) web.getJavascriptInterface("Android")).NativeBackAndReload();
		assertEquals(first, page.webView.getOriginalUrl());
		// Exactly one reload is expected after the single step back.
		assertEquals(1, web.getReloadInvocations());
		// There was a page to go back to, so the activity stays open.
		assertFalse(page.isFinishing());
	}

	@Test
	public void pageDataIsSavedReadBackAsJsonAndDeleted() throws Exception {
		GeneralWebViewActivity page = Robolectric.buildActivity(GeneralWebViewActivity.class,
				GeneralWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "贡献值说明", "/home/contribution_notice")).setup().get();
		JsBridge bridge = (JsBridge) shadowOf(page.webView).getJavascriptInterface("Android");
		bridge.saveData("draft", "say \"hi\"");
		// getData answers JSON text with the stored value under "result", and the embedded quotes
		// survive the round trip.
		assertEquals("say \"hi\"", new JSONObject(bridge.getData("draft")).getString("result"));
		bridge.deleteData("draft");
		// After deletion the same key reads back as an empty string, not as a JSON null.
		assertEquals("", new JSONObject(bridge.getData("draft")).getString("result"));
	}
}
