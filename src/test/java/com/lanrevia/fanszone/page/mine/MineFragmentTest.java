/*
 * Drives the main page's personal-center tab against the stub backend and checks what it shows and
 * which page each entry starts. openMine builds MainActivity into the controller field, which
 * closeMain later tears down, and then switches to the tab. tapRow ends a row's ripple and takes
 * the intent that tap started, so each call sees only its own row's page. Values a member sees are
 * compared with the shared backend store, and gold() gives the expected coin count from it. The
 * ranking test needs no main page and builds the two ranking activities directly.
 */
package com.lanrevia.fanszone.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.page.GeneralWebViewActivity;
import com.lanrevia.fanszone.page.MainActivity;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.stub.server.BackendServer;
import com.lanrevia.fanszone.widget.RippleLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * U8 and U9: the personal center (/member/center/index), its entries to the web pages, the
 * rankings and the order page.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
	/**
	 * Started once for the whole class; only the app is restarted before each test.
	 */
	@BeforeClass
	public static void backend() {
		StartSupport.startBackend();
	}

	/**
	 * Set only by openMine, so it stays null in a test that never opens the main page, which is
	 * why closeMain checks it.
	 */
	private ActivityController<MainActivity> controller;

	@Before
	public void app() {
		TestApp.restart();
	}

	/** Destroying the main page cancels its requests still out, so no answer reaches a later test. */
	@After
	public void closeMain() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	private MineFragment openMine() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.mine_tab).performClick();
		// The tab click commits the fragment transaction asynchronously; idling the main looper
		// runs it, so the fragment can be found by its class-name tag on the next line.
		shadowOf(Looper.getMainLooper()).idle();
		return (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
	}

	/** Ends a ripple on the row with the given id and answers the page it opened, if any. */
	private static Intent tapRow(MainActivity main, MineFragment mine, int id) {
		// The rows act when their ripple ends rather than on a plain click, so the test calls the
		// end handler itself with the row's RippleLayout.
		mine.onRippleEnd((RippleLayout) main.findViewById(id), false);
		// Robolectric removes the intent it returns and gives null when nothing was started, which
		// the guest test's refused tap relies on.
		return shadowOf(main).getNextStartedActivity();
	}

	private static int gold() {
		// Reads under the store's monitor, the same lock every store read in these tests takes.
		synchronized (BackendServer.store()) {
			return BackendServer.store().find("users", "uid", 1).get("gold").getAsInt();
		}
	}

	@Test
	public void theCentreShowsTheMemberAndOpensItsPages() {
		StartSupport.login("leo", "leo123");
		MineFragment mine = openMine();
		MainActivity main = controller.get();
		// games turns non-null once the center index has been answered, so the header is only
		// checked after that.
		StartSupport.waitFor("the center index", () -> mine.games != null);
		assertEquals("Leo", ((TextView) main.findViewById(R.id.include_usercenter_head_nickname_tv)).getText().toString());
		TextView coins = main.findViewById(R.id.include_usercenter_head_coins_tv);
		// The expected label is built from the stored gold, so the check follows the seed data
		// instead of a fixed number; contentEquals is used because getText returns a CharSequence.
		StartSupport.waitFor("the gold", () -> ("金币:" + gold()).contentEquals(coins.getText()));
		assertEquals(View.VISIBLE, main.findViewById(R.id.include_usercenter_head_vip).getVisibility());
		assertEquals("会员", ((TextView) main.findViewById(R.id.mine_usercenter_vip_tv)).getText().toString());

		main.findViewById(R.id.mine_usercenter_game2_iv).performClick();
		assertEquals("/games/quiz", shadowOf(main).getNextStartedActivity().getStringExtra("param_url_path"));
		coins.performClick();
		// The coins label itself is clickable and opens the coin-source page with its own path.
		Intent source = shadowOf(main).getNextStartedActivity();
		assertEquals(CoinsSourceActivity.class.getName(), source.getComponent().getClassName());
		assertEquals("/home/gold_source", source.getStringExtra("param_url_path"));
		assertEquals("/home/gold_task", tapRow(main, mine, R.id.mine_usercenter_task_layout).getStringExtra("param_url_path"));
		assertEquals("/ball/football", tapRow(main, mine, R.id.mine_usercenter_football_layout).getStringExtra("param_url_path"));
		Intent shop = tapRow(main, mine, R.id.mine_usercenter_benefit_layout);
		assertEquals(GeneralWebViewActivity.class.getName(), shop.getComponent().getClassName());
		// Unlike the other rows, the shop carries an absolute URL made from the fanszone.server
		// system property plus the path.
		assertEquals(System.getProperty("fanszone.server") + "/mobile/", shop.getStringExtra("param_url_path"));
		assertEquals(CoinsRankingActivity.class.getName(),
				tapRow(main, mine, R.id.mine_usercenter_coins_layout).getComponent().getClassName());
		assertEquals(ContributionRankingActivity.class.getName(),
				tapRow(main, mine, R.id.mine_usercenter_contribution_layout).getComponent().getClassName());
		Intent orders = tapRow(main, mine, R.id.mine_usercenter_order_layout);
		// The order intent is built into a real MyOrderActivity so that its title can be read.
		assertEquals("我的订单", StartSupport.title(Robolectric.buildActivity(MyOrderActivity.class, orders).setup().get()));
	}

	@Test
	public void aGuestSeesTheLoginHeaderAndMemberRowsAskToLogInThenLogsInForTheOpenReward() {
		MineFragment mine = openMine();
		MainActivity main = controller.get();
		// A guest still gets the index, with two games, before the header is checked.
		StartSupport.waitFor("the games of the center index", () -> mine.games != null && mine.games.size() == 2);
		assertEquals(View.VISIBLE, main.findViewById(R.id.include_usercenter_head_layout_logout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.include_usercenter_head_layout_login).getVisibility());
		// For a guest the order row starts nothing and shows a toast instead, while the VIP row on
		// the next line still opens its page.
		assertNull(tapRow(main, mine, R.id.mine_usercenter_order_layout));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(VipActivity.class.getName(), tapRow(main, mine, R.id.mine_usercenter_vip_layout).getComponent().getClassName());

		StartSupport.login("sam", "sam123"); // a login from here asks for the daily open reward
		// The reward shows as an "opened" property appearing on the store's uid 3 record, written
		// asynchronously, so the test polls for it.
		StartSupport.waitFor("sam's open reward", () -> {
			synchronized (BackendServer.store()) {
				return BackendServer.store().find("users", "uid", 3).has("opened");
			}
		});
	}

	@Test
	public void theRankingTabsLoadTheMonthAndAllTimeRankings() {
		CoinsRankingActivity coins = Robolectric.buildActivity(CoinsRankingActivity.class).setup().get();
		WebView web = coins.webView;
		// Opening the coin ranking loads the month ranking, and clicking the right switch reloads
		// the same WebView with op=all; the contribution ranking uses a type parameter instead of
		// op.
		assertEquals(System.getProperty("fanszone.server") + "/home/gold_rank?op=month", shadowOf(web).getLastLoadedUrl());
		coins.mSwitchRightView.performClick();
		assertEquals(System.getProperty("fanszone.server") + "/home/gold_rank?op=all", shadowOf(web).getLastLoadedUrl());
		ContributionRankingActivity gx = Robolectric.buildActivity(ContributionRankingActivity.class).setup().get();
		assertEquals(System.getProperty("fanszone.server") + "/fansclub/gx_rank?type=month", shadowOf(gx.webView).getLastLoadedUrl());
	}
}
