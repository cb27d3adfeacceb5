/*
 * Drives the pay page with a logged-in user, against a backend started before every test. Pressing
 * pay fetches an order from the backend and hands it to PayTask, which answers unpaid by default.
 * The first test therefore waits for the unpaid toast, then checks that there is one unpaid order,
 * that the fee came from the server, and that the page stays open. The second test sets PayTask to
 * paid, follows the result page that opens and its button back to MainActivity, and always resets
 * the flag.
 */
package com.lanrevia.fanszone.page.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import com.google.gson.JsonObject;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.page.MainActivity;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.stub.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * U14, pay: the order from /member/pay/get_pay_url goes to the payment stand-in, which answers
 * unpaid, so no result page opens; only a test's own call makes it answer paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
	@Before
	public void backend() {
		// Runs before every test rather than once per class, so the orders count below is taken
		// against this test's backend start.
		TestApp.restart();
		StartSupport.startBackend();
	}

	@Test
	public void anOrderThatStaysUnpaidKeepsThePayPageOpen() {
		StartSupport.login("sam", "sam123");
		PayActivity page = Robolectric.buildActivity(PayActivity.class,
				PayActivity.createIntent(RuntimeEnvironment.getApplication(), "VIP开通费")).setup().get();
		page.findViewById(R.id.pay_button).performClick();
		// Waits for the toast the page shows when PayTask answers unpaid.
		StartSupport.waitFor("the pay answer", () -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));

		List<JsonObject> orders = BackendServer.store().table("orders");
		// Reads under the store's lock, the same lock the tests take when they write, because the
		// list is shared with the backend.
		synchronized (BackendServer.store()) {
			assertEquals(1, orders.size());
			assertEquals("unpaid", orders.get(0).get("status").getAsString());
		}
		// the server's fee for pay type 5 replaces the 100 the page started with
		assertEquals("商品：VIP开通费　金额：28.00元", ((TextView) page.findViewById(R.id.pay_info)).getText().toString());
		// An unpaid answer starts no activity, so the next started intent is null.
		assertNull(shadowOf(page).getNextStartedActivity());
		assertFalse(page.isFinishing());
	}

	@Test
	public void aPaidOrderOpensTheResultPageThatLeadsToTheMineTab() {
		StartSupport.login("sam", "sam123");
		PayActivity page = Robolectric.buildActivity(PayActivity.class,
				PayActivity.createIntent(RuntimeEnvironment.getApplication(), "VIP开通费")).setup().get();
		// The flag is static, so the finally block puts it back; otherwise later tests in the same
		// run would see paid orders.
		PayTask.setPaid(true);
		try {
			page.findViewById(R.id.pay_button).performClick();
			// Robolectric does not launch started activities, so the intent the pay page started
			// is used below to build the result page by hand.
			Intent result = StartSupport.nextStarted(page);
			// A paid order also leaves RESULT_OK set on the pay page.
			assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
			PayResultActivity done = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
			assertEquals("返回个人中心", ((TextView) done.findViewById(R.id.to_next_page)).getText().toString());
			done.findViewById(R.id.to_next_page).performClick();
			assertEquals(MainActivity.class.getName(), StartSupport.nextStarted(done).getComponent().getClassName());
		} finally {
			PayTask.setPaid(false);
		}
	}
}
