/*
 * Shows a dialog of number wheels for picking a date and time, where mode.fieldCount decides how
 * many wheels stay visible, from year only up to seconds. createContentView binds the views and
 * hides the unused wheels. It then places every visible wheel on a starting time kept inside the
 * minYear to maxYear range, and only after that registers change listeners. The year and month
 * listeners resize the day wheel through updateDayAdapter, and every listener refreshes the title.
 * getSelectedCalendar turns the wheel positions back into a calendar for the title and the confirm
 * button, and setMode must be called before the content is created.
 */
package com.lanrevia.fanszone.widget.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.lib.bind.Binder;
import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.util.DateFormatter;
import com.common.lib.util.ViewUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.widget.BaseDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The date time picker dialog.
 */
public final class DateTimePickerDialog extends BaseDialog {

    /**
     * Indexed by 6 minus fieldCount, so the finest field comes first: 6 fields pick the seconds
     * pattern at index 0 and 3 fields pick the day pattern at index 3.
     */
    static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", // Second
            "yyyy-MM-dd HH:mm", // Minute
            "yyyy-MM-dd HH", // Hour
            "yyyy-MM-dd", // Day
            "yyyy-MM", // Month
            "yyyy" // Year
    };

    /**
     * Read when the content view is built; setMode turns null into SECOND and refuses changes once
     * the views are bound.
     */
    PickerMode mode = PickerMode.SECOND;

    @BindView(id = R.id.layout_year)
    private View mYearLabel;

    @BindView(id = R.id.wv_day)
    WheelView mDayView;

    @BindView(id = R.id.layout_month)
    private View mMonthLabel;

    @BindView(id = R.id.wv_month)
    WheelView mMonthView;

    @BindView(id = R.id.layout_hour)
    private View mHourLabel;

    @BindView(id = R.id.wv_hour)
    private WheelView mHourView;

    @BindView(id = R.id.layout_minute)
    private View mMinuteLabel;

    @BindView(id = R.id.wv_minute)
    private WheelView mMinuteView;

    @BindView(id = R.id.layout_second)
    private View mSecondLabel;

    @BindView(id = R.id.wv_second)
    private WheelView mSecondView;

    @BindView(id = R.id.layout_day)
    private View mDayLabel;

    @BindView(id = R.id.wv_year)
    WheelView mYearView;

    @BindView(id = R.id.tv_cancel)
    private TextView mCancelView;

    @BindView(id = R.id.tv_confirm)
    private TextView mConfirmView;

    /**
     * dayAdapter is replaced whenever the year or month changes, so readers take it from this
     * field each time rather than keeping a copy.
     */
    NumericWheelAdapter dayAdapter, yearAdapter;
    private NumericWheelAdapter monthAdapter, hourAdapter, minuteAdapter, secondAdapter;

    private CharSequence title, confirmText, cancelText;

    /**
     * Must satisfy minYear < maxYear, otherwise createContentView throws; the date range runs from
     * 1 January of minYear to 31 December of maxYear.
     */
    private int minYear = 1971, maxYear = 2071;

    /**
     * Left at 0 unless setInitialTime is called; 0 millis lies before 1 January 1971, so with the
     * default range the start falls back to currentTime.
     */
    private long initialTime;

    private Calendar calendar = new GregorianCalendar();
    /**
     * Captured when the dialog is constructed, not when it is shown, and used as the starting time
     * when initialTime is out of range.
     */
    private long currentTime = calendar.getTimeInMillis();

    /**
     * Read by the confirm and cancel listeners; may stay null, in which case confirming does
     * nothing.
     */
    WheelDateListener dateSetListener;

    @BindView(id = R.id.tv_title)
    private TextView mTitleView;

    /**
     * Instantiates a new date picker dialog.
     *
     * @param context the context
     */
    public DateTimePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected final View createContentView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.dialog_datetime, container, false);

        // Binding must come first: every view field below is null until it runs, and afterwards
        // the non-null mYearLabel is what setMode uses to detect that the content exists.
        Binder.bind(this, view);

        // A title given before the views existed was only stored by updateTitle, so it is applied
        // here.
        if (!TextUtils.isEmpty(title)) {
            updateTitle(title);
        }

        mCancelView.setOnClickListener(new CancelClickListener(this));
        if (!TextUtils.isEmpty(cancelText)) {
            mCancelView.setText(cancelText);
        }

        mConfirmView.setOnClickListener(new ConfirmClickListener(this));
        if (!TextUtils.isEmpty(confirmText)) {
            mConfirmView.setText(confirmText);
        }

        // Wheels are dropped from the finest field upward: fieldCount 3, for example, hides
        // second, minute and hour and keeps day, month and year.
        int fieldCount = mode.fieldCount;
        if (fieldCount < 6) {
            mSecondLabel.setVisibility(View.GONE);
            mSecondView.setVisibility(View.GONE);
        } else {
            // Hour, minute and second adapters start at 0, so a wheel index equals its value and
            // getSelectedCalendar reads the index directly.
            secondAdapter = new NumericWheelAdapter(0, 60);
            mSecondView.setAdapter(secondAdapter);
            mSecondView.setCyclic(true);
        }
        if (fieldCount < 5) {
            mMinuteLabel.setVisibility(View.GONE);
            mMinuteView.setVisibility(View.GONE);
        } else {
            minuteAdapter = new NumericWheelAdapter(0, 60);
            mMinuteView.setAdapter(minuteAdapter);
            mMinuteView.setCyclic(true);
        }
        if (fieldCount < 4) {
            mHourLabel.setVisibility(View.GONE);
            mHourView.setVisibility(View.GONE);
        } else {
            hourAdapter = new NumericWheelAdapter(0, 24);
            mHourView.setAdapter(hourAdapter);
            mHourView.setCyclic(true);
        }
        if (fieldCount < 3) {
            mDayLabel.setVisibility(View.GONE);
            mDayView.setVisibility(View.GONE);
        } else {
            // The day wheel gets no adapter yet, since its length depends on the initial year and
            // month resolved below.
            mDayView.setCyclic(true);
        }
        if (fieldCount < 2) {
            mMonthLabel.setVisibility(View.GONE);
            mMonthView.setVisibility(View.GONE);
        } else {
            // Month index 0 shows the value 1 and matches Calendar's zero-based January, so
            // indexes are passed to Calendar unchanged.
            monthAdapter = new NumericWheelAdapter(1, 13);
            mMonthView.setAdapter(monthAdapter);
            mMonthView.setCyclic(true);
        }

        if (minYear >= maxYear) {
            throw new IllegalArgumentException("Year range error");
        }

        // Both bounds are midnight in the default time zone, so with the defaults the range is
        // 1971-01-01 00:00 to 2071-12-31 00:00, and later hours of the last day fall outside.
        Calendar calendar = new GregorianCalendar(minYear, 0, 1);
        long minDate = calendar.getTimeInMillis();
        calendar = new GregorianCalendar(maxYear, 11, 31);
        long maxDate = calendar.getTimeInMillis();

        long initialDate;
        // Preference order: initialTime, then the construction time, then minDate.
        if (initialTime >= minDate && initialTime <= maxDate) {
            initialDate = initialTime;
        } else if (currentTime >= minDate && currentTime <= maxDate) {
            initialDate = currentTime;
        } else {
            // Choose minimum time if initialTime and currentTime are not in range.
            initialDate = minDate;
        }

        calendar = new GregorianCalendar();
        calendar.setTimeInMillis(initialDate);

        int year = calendar.get(Calendar.YEAR);
        yearAdapter = new NumericWheelAdapter(minYear, maxYear);
        mYearView.setAdapter(yearAdapter);
        // The year wheel is indexed from minYear, so 2024 with the default minimum selects index
        // 2024 - 1971 = 53.
        mYearView.setCurrentItem(year - minYear);

        if (fieldCount > 1) {
            int month = calendar.get(Calendar.MONTH);
            mMonthView.setCurrentItem(month);
            if (fieldCount > 2) {
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The day adapter is sized to the initial month: for February 2024 daysInMonth
                // returns 29, the adapter is built as (1, 30) and day 15 sits at index 14.
                int num = daysInMonth(year, month);
                dayAdapter = new NumericWheelAdapter(1, num + 1);
                mDayView.setAdapter(dayAdapter);
                mDayView.setCurrentItem(day - 1);
                if (fieldCount > 3) {
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    mHourView.setCurrentItem(hour);
                    if (fieldCount > 4) {
                        int minute = calendar.get(Calendar.MINUTE);
                        mMinuteView.setCurrentItem(minute);
                        if (fieldCount > 5) {
                            int second = calendar.get(Calendar.SECOND);
                            mSecondView.setCurrentItem(second);
                        }
                    }
                }
            }
        }

        // Listeners are added only after the initial positions are set, because setCurrentItem
        // notifies change listeners and would otherwise rebuild the day wheel and retitle during
        // setup.
        mYearView.addChangeListener(new YearChangedListener(this));
        if (fieldCount > 1) {
            mMonthView.addChangeListener(new MonthChangedListener(this));
            if (fieldCount > 2) {
                // One instance serves the day wheel and every time wheel, because their changes
                // only need a new title.
                DayChangedListener dayChangedListener = new DayChangedListener(this);
                mDayView.addChangeListener(dayChangedListener);
                if (fieldCount > 3) {
                    mHourView.addChangeListener(dayChangedListener);
                    if (fieldCount > 4) {
                        mMinuteView.addChangeListener(dayChangedListener);
                        if (fieldCount > 5) {
                            mSecondView.addChangeListener(dayChangedListener);
                        }
                    }
                }
            }
        }

        View controlsView = view.findViewById(R.id.ll_controls);
        // Once the wheel row is laid out with a real width, the controls row is given that same
        // width.
        ViewUtils.addOneShotLayoutListener(view.findViewById(R.id.ll_wheels), new WidthSyncCallback(this, controlsView));
        return view;
    }

    /**
     * Sets the initial time of this picker.
     *
     * @param initialTime the time to set
     */
    public final DateTimePickerDialog setInitialTime(long initialTime) {
        this.initialTime = initialTime;
        return this;
    }

    /**
     * Sets the on date set listener which will be called when the
     * date time picker dialog is confirmed.
     *
     * @param listener the listener
     */
    public final DateTimePickerDialog setOnDateSetListener(WheelDateListener listener) {
        this.dateSetListener = listener;
        return this;
    }

    /**
     * Sets the picker mode which indicates how much time information is
     * contained in this picker.<p/>
     * The picker mode must be set before this picker is shown, normally
     * called immediately after the instantiation.
     *
     * @param mode the mode to set
     * @throws IllegalStateException if the mode is set after {@link #show()}
     */
    public final DateTimePickerDialog setMode(PickerMode mode) {
        // mYearLabel is set only by Binder.bind in createContentView, so a non-null value means
        // the wheels were already built for the previous mode.
        if (mYearLabel != null) {
            throw new IllegalStateException("Mode must be set before shown.");
        }
        this.mode = mode == null ? PickerMode.SECOND : mode;
        return this;
    }

    @Override
    public final void setTitle(CharSequence title) {
        updateTitle(title);
    }

    /**
     * Sets the title.
     *
     * @param title the title to set
     */
    private DateTimePickerDialog updateTitle(CharSequence title) {
        this.title = title;
        if (mTitleView != null) {
            // A null or empty title hides the title view; the value is stored either way so
            // createContentView can apply it later.
            if (this.title == null || this.title.length() <= 0) {
                mTitleView.setVisibility(View.GONE);
            } else {
                mTitleView.setText(this.title);
            }
        }
        return this;
    }

    /**
     * Rebuilds the day adapter for the given year and month.
     *
     * @param year  the selected year
     * @param month the selected month, zero based
     */
    final void updateDayAdapter(int year, int month) {
        if (mode.fieldCount >= 3) {
            // The old day value is read before the adapter is replaced. WheelView.setAdapter keeps
            // the current index, so the same day stays selected when the new month has it. The
            // 31st switching to April (30 days) falls back to index 0, the 1st.
            int day = dayAdapter.getValue(mDayView.getCurrentItem());
            int num = daysInMonth(year, month);
            dayAdapter = new NumericWheelAdapter(1, num + 1);
            mDayView.setAdapter(dayAdapter);
            if (day > num) {
                mDayView.setCurrentItem(0);
            }
        }
    }

    /**
     * Shows the selected date as title.
     */
    final void updateTitleByDate() {
        int fieldCount = mode.fieldCount;
        // Only modes with a day wheel retitle; with fieldCount 5 the index is 6 - 5 = 1, the
        // minutes pattern.
        if (fieldCount >= 3) {
            updateTitle(DateFormatter.formatDate(getSelectedCalendar().getTimeInMillis(), DATE_PATTERNS[6 - fieldCount]));
        }
    }

    final Calendar getSelectedCalendar() {
        int fieldCount = mode.fieldCount;

        // Hidden fields fall back to January, day 1 and zero time, so a year-only picker set to
        // 2024 yields 1 January 2024 00:00:00 in the default time zone. Month, hour, minute and
        // second come straight from wheel indexes, while year and day go through their adapters.
        int year = yearAdapter.getValue(mYearView.getCurrentItem());
        int month = fieldCount > 1 ? mMonthView.getCurrentItem() : 0;
        int day = fieldCount > 2 ? dayAdapter.getValue(mDayView.getCurrentItem()) : 1;
        int hour = fieldCount > 3 ? mHourView.getCurrentItem() : 0;
        int minute = fieldCount > 4 ? mMinuteView.getCurrentItem() : 0;
        int second = fieldCount > 5 ? mSecondView.getCurrentItem() : 0;

        return new GregorianCalendar(year, month, day, hour, minute, second);
    }

    @OnClick(ids = R.id.layout_year)
    private void resetYear() {

    }

    /**
     * Tapping a unit label moves that wheel to its first item via setCurrentItem, which fires the
     * wheel's change listeners just as scrolling would.
     */
    @OnClick(ids = R.id.layout_month)
    private void resetMonth() {
        mMonthView.setCurrentItem(0);
    }

    @OnClick(ids = R.id.layout_day)
    private void resetDay() {
        mDayView.setCurrentItem(0);
    }

    @OnClick(ids = R.id.layout_hour)
    private void resetHour() {
        mHourView.setCurrentItem(0);
    }

    @OnClick(ids = R.id.layout_minute)
    private void resetMinute() {
        mMinuteView.setCurrentItem(0);
    }

    @OnClick(ids = R.id.layout_second)
    private void resetSecond() {
        mSecondView.setCurrentItem(0);
    }

    static int daysInMonth(int year, int month) {
        // Takes the first of the zero-based month, adds a month and steps back a day to land on
        // the last day: February 2024 goes 1 Feb, 1 Mar, 29 Feb and returns 29.
        Calendar calendar = new GregorianCalendar(year, month, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
