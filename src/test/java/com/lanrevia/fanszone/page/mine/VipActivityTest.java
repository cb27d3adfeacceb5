/*
 * Opens the VIP page as a VIP member, as a guest and as a logged-in non-VIP member, and checks its
 * rights grid, membership period and pay button. The grid's RecyclerView adapter shows
 * page.adapter's rights between a banner and a spacer, so its count is two above the rights count.
 * assertBannerOnTop checks the first row by creating its view holder. The pay button sends a guest
 * to login and asks a member to confirm before the pay page opens.
 */
package com.lanrevia.fanszone.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.page.mine.login.LoginActivity;
import com.lanrevia.fanszone.page.pay.PayActivity;
import com.lanrevia.fanszone.widget.RippleLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * U14, the VIP page: its rights, a member's period, and the pay button by login state.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
	@BeforeClass
	public static void backend() {
		StartSupport.startBackend();
	}

	@Before
	public void app() {
		TestApp.restart();
	}

	/** The banner image is the grid's first row. */
	private static void assertBannerOnTop(VipActivity page) {
		// Creating a holder for position 0's view type shows which view that row gets, without
		// laying out the list.
		RecyclerView.Adapter<?> rows = page.recyclerView.getAdapter();
		assertTrue(rows.onCreateViewHolder(page.recyclerView, rows.getItemViewType(0)).itemView instanceof ImageView);
	}

	@Test
	public void aVipSeesThePeriodAndNoPayButton() {
		StartSupport.login("leo", "leo123");
		VipActivity page = Robolectric.buildActivity(VipActivity.class).setup().get();
		// Eight rights plus the banner and the spacer give the 10 rows checked below.
		assertEquals(8, page.adapter.getItemCount());
		assertBannerOnTop(page);
		// the banner, the rights and the spacer below them
		assertEquals(10, page.recyclerView.getAdapter().getItemCount());
		assertEquals("金币加倍", page.rights.get(1).getRightName());
		// A VIP gets no pay button.
		assertEquals(View.GONE, page.findViewById(R.id.layout_confirm).getVisibility());
		// The expected period is built from two epoch-millisecond instants, each formatted as
		// yyyy.MM.dd in the JVM's default time zone.
		SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
		assertEquals("会员有效期：" + day.format(new Date(1714521600000L)) + " - " + day.format(new Date(1893456000000L)),
				((TextView) page.findViewById(R.id.text_my_vip)).getText().toString());
	}

	@Test
	public void thePayButtonAsksAGuestToLogInAndAMemberToConfirm() {
		VipActivity guest = Robolectric.buildActivity(VipActivity.class).setup().get();
		assertBannerOnTop(guest);
		RippleLayout pay = guest.findViewById(R.id.layout_confirm);
		assertEquals(View.VISIBLE, pay.getVisibility());
		// A guest's tap on the pay button opens the login page.
		guest.onRippleEnd(pay, false);
		assertEquals(LoginActivity.class.getName(), StartSupport.nextStarted(guest).getComponent().getClassName());

		StartSupport.login("sam", "sam123");
		VipActivity sam = Robolectric.buildActivity(VipActivity.class).setup().get();
		sam.onRippleEnd((RippleLayout) sam.findViewById(R.id.layout_confirm), false);
		// A non-VIP member gets a confirm dialog, and its positive button opens the pay page.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive_button).performClick();
		assertEquals(PayActivity.class.getName(), StartSupport.nextStarted(sam).getComponent().getClassName());
	}
}
