package com.lanrevia.fanszone.widget.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.lanrevia.fanszone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.GregorianCalendar;

/**
 * The time pickers of a party, a poll and the birthday: what the mode leaves out is not picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateTimePickerDialogTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private long picked = -1;

	private DateTimePickerDialog show(PickerMode mode, long initialTime) {
		DateTimePickerDialog dialog = new DateTimePickerDialog(activity).setMode(mode).setInitialTime(initialTime)
				.setOnDateSetListener((d, time) -> picked = time);
		dialog.show();
		return dialog;
	}

	/** A minute picker shows no second wheel and reports the start time to the minute. */
	@Test
	public void minuteModeReportsTheTimeToTheMinute() {
		DateTimePickerDialog dialog = show(PickerMode.MINUTE, new GregorianCalendar(2030, 5, 15, 20, 45, 30).getTimeInMillis());
		assertEquals(View.GONE, dialog.findViewById(R.id.wv_second).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.wv_minute).getVisibility());
		dialog.findViewById(R.id.tv_confirm).performClick();
		assertEquals(new GregorianCalendar(2030, 5, 15, 20, 45, 0).getTimeInMillis(), picked);
	}

	/** A day that the newly chosen month lacks goes back to the 1st; the day is reported at 00:00. */
	@Test
	public void aMonthWithoutTheDayResetsItToTheFirst() {
		DateTimePickerDialog dialog = show(PickerMode.DAY, new GregorianCalendar(1990, 0, 31, 8, 0).getTimeInMillis());
		assertEquals(View.GONE, dialog.findViewById(R.id.wv_hour).getVisibility());
		((WheelView) dialog.findViewById(R.id.wv_month)).setCurrentItem(1);
		dialog.findViewById(R.id.tv_confirm).performClick();
		assertEquals(new GregorianCalendar(1990, 1, 1).getTimeInMillis(), picked);
	}

	/** A drag past half an item, let go, settles on the next year, also from the first one. */
	@Test
	public void aWheelLetGoPastHalfAnItemSettlesOnTheNext() {
		DateTimePickerDialog dialog = show(PickerMode.DAY, new GregorianCalendar(1971, 0, 1).getTimeInMillis());
		WheelView year = (WheelView) dialog.findViewById(R.id.wv_year);
		shadowOf(Looper.getMainLooper()).idle();
		year.scrollOffset = -year.getItemHeight() * 3 / 5;
		year.finishScrolling();
		// the wheel scrolls one step a message, by the clock
		for (int step = 0; step < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); step++) {
			SystemClock.sleep(10);
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals(1, year.getCurrentItem());
	}
}
