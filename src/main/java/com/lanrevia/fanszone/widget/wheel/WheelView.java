/*
 * Draws a vertical number wheel whose current item sits in the centre band, and turns touch drags
 * into item changes. Touches go to a GestureDetector driven by WheelGestureListener; when the
 * detector does not consume a release, finishScrolling snaps the wheel and posts messages to
 * messageHandler. doScroll adds pixel deltas to scrollOffset, turns each whole item height into a
 * change of currentItem and keeps the remainder. measureWidth creates the paints and works out
 * widths, and buildLayouts renders nearby items into StaticLayouts. Any change of item, adapter or
 * cyclic flag clears those layouts so onDraw rebuilds them, and updateCurrentItem notifies the
 * change listeners.
 */
package com.lanrevia.fanszone.widget.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.common.lib.util.ActivityUtils;
import com.lanrevia.fanszone.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Numeric wheel view.
 */
public class WheelView extends View {

    /**
     * Shared by both shadows, whose opposite orientations make them mirror images at the top and
     * bottom edges.
     */
    private static final int[] gradientColors = new int[]{0x0FFFFFFF, 0x00AAAAAA, 0x00AAAAAA};

    /**
     * Given in dp here and converted to pixels once in init.
     */
    private int textSize = 18;

    /**
     * Computed from the dp text size by integer division, 18 / 10 = 1, then converted to pixels in
     * init; it shifts drawing up and shrinks the measured height.
     */
    private int itemPadding = textSize / 10;

    WheelAdapter adapter = null;
    /**
     * Index into the adapter, not the item's value.
     */
    int currentItem = 0;

    /**
     * Set by measureWidth; onDraw treats itemWidth 0 as the sign that measuring has not happened
     * yet.
     */
    private int itemWidth = 0;
    private int labelWidth = 0;

    /**
     * itemsLayout holds the lines around the current item, selectedLayout holds the current item
     * drawn over it in labelPaint while at rest, and unitLayout holds the label text.
     */
    private StaticLayout itemsLayout;
    private StaticLayout unitLayout;
    private StaticLayout selectedLayout;

    private String label;

    private Drawable centerDrawable;

    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    /**
     * Also sets how many lines go into the items text, which line is the centre, the shadow
     * heights and the measured height.
     */
    private int visibleItems = 5; // Current count is 5

    /**
     * Zero means unknown; once derived from the itemsLayout line spacing it is kept, and nothing
     * in this class resets it.
     */
    private int cachedItemHeight = 0;

    @SuppressLint("HandlerLeak")
    Handler messageHandler;

    boolean cyclic = false;

    private List<OnWheelChangedListener> changeListeners = new LinkedList<>();
    List<Object> scrollListeners = new LinkedList<>();

    // Scrolling
    private GestureDetector gestureDetector;
    Scroller scroller;
    /**
     * Pixel offset of the drawn items from their rest position; a positive value leans toward
     * earlier items, a negative one toward later items.
     */
    int scrollOffset;
    int flingOffset;
    /**
     * While true, the moving items layout includes the current item and no separate selected
     * layout is drawn.
     */
    boolean isScrollingPerformed;
    /**
     * Message codes for messageHandler: startState is sent by scheduleScroll and endState by
     * finishScrolling.
     */
    private final int startState = 0, endState = 1;

    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);

    /**
     * Constructor
     */
    public WheelView(Context context) {
        super(context);
        messageHandler = new ScrollHandler(this);
        init(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageHandler = new ScrollHandler(this);
        init(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        messageHandler = new ScrollHandler(this);
        init(context);
    }

    /**
     * Calculates the control width and builds the text layouts.
     *
     * @param widthSize the width from the measure spec
     * @param mode      the measure spec mode
     * @return the calculated width
     */
    @SuppressLint("FloatMath")
    private int measureWidth(int widthSize, int mode) {
        // Paints and drawables are created lazily here because measureWidth is the first step run
        // from both onMeasure and onDraw.
        if (itemPaint == null) {
            itemPaint = new TextPaint();
            itemPaint.setTextSize(textSize);
            itemPaint.setStrokeWidth(0);
            itemPaint.setTextAlign(Paint.Align.CENTER);
            itemPaint.setTypeface(Typeface.DEFAULT);
            itemPaint.setAntiAlias(true);
        }
        if (labelPaint == null) {
            labelPaint = new TextPaint();
            labelPaint.setTextSize(textSize);
            labelPaint.setStrokeWidth(0);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setTypeface(Typeface.DEFAULT);
            labelPaint.setAntiAlias(true);
            labelPaint.setFakeBoldText(false);
            labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
        }
        if (centerDrawable == null) {
            centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_center);
        }

        if (topShadow == null) {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        }

        if (bottomShadow == null) {
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        }

        setBackgroundDrawable(getBackground());

        // calculate size
        int width = widthSize;
        // Item width is the character count times the rounded-up width of a digit, plus 10: a
        // four-character item with a 10 px digit gives 4 * 10 + 10 = 50.
        int maxLength = getMaxItemLength();
        if (maxLength > 0) {
            itemWidth = (int) (maxLength * (float) Math.ceil(Layout.getDesiredWidth("0", itemPaint)));
        } else {
            itemWidth = 0;
        }
        itemWidth += 10; // make it some more

        labelWidth = 0;
        if (label != null && label.length() > 0) {
            labelWidth = (int) (float) Math.ceil(Layout.getDesiredWidth(label, labelPaint));
        }

        boolean recalculate = false;
        // EXACTLY takes the given width. Otherwise the wanted width is items plus label plus 20,
        // plus an 8 px gap when there is a label, raised to the suggested minimum and cut down
        // under AT_MOST.
        if (mode == MeasureSpec.EXACTLY) {
            width = widthSize;
            recalculate = true;
        } else {
            width = itemWidth + labelWidth + 20;
            if (labelWidth > 0) {
                width += 8;
            }

            // Check against our minimum width
            width = Math.max(width, getSuggestedMinimumWidth());

            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
                recalculate = true;
            }
        }

        if (recalculate) {
            // recalculate width
            int pureWidth = width - 8 - 20;
            if (pureWidth <= 0) {
                itemWidth = labelWidth = 0;
            }
            if (labelWidth > 0) {
                double newWidthItems = (double) itemWidth * pureWidth / (itemWidth + labelWidth);
                itemWidth = (int) newWidthItems;
                labelWidth = pureWidth - itemWidth;
            } else {
                itemWidth = pureWidth + 8;
            }
        }

        if (itemWidth > 0) {
            buildLayouts(itemWidth, labelWidth);
        }

        return width;
    }

    /**
     * Initializes class data
     *
     * @param context the context
     */
    private void init(Context context) {
        // With long press off, a finger held still and then moved still produces scroll events.
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);

        scroller = new Scroller(context);
        textSize = ActivityUtils.dpToPx(context, textSize);
        itemPadding = ActivityUtils.dpToPx(context, itemPadding);
    }

    /**
     * Scrolls the wheel by the given distance and updates the current item.
     *
     * @param delta the scrolling distance
     */
    final void doScroll(int delta) {
        int newItem = 0;
        scrollOffset += delta;

        // Whole items passed are taken off the offset: with item height 40, currentItem 5 and the
        // offset reaching 95, count is 2, the wheel moves to item 3 and 95 - 80 = 15 px remain.
        // Cyclic wheels wrap negative positions by the item count. During a drag a plain wheel
        // stops at either end and shrinks count so the overshoot stays in the offset; otherwise
        // the index is only clamped.
        int count = scrollOffset / getItemHeight();
        int pos = currentItem - count;
        if (cyclic && adapter.getItemsCount() > 0) {
            // fix position by rotating
            while (pos < 0) {
                pos += adapter.getItemsCount();
            }
            newItem = pos % adapter.getItemsCount();
        } else if (isScrollingPerformed) {
            if (pos < 0) {
                count = currentItem;
            } else if (pos >= adapter.getItemsCount()) {
                count = currentItem - adapter.getItemsCount() + 1;
                newItem = adapter.getItemsCount() - 1;
            } else {
                newItem = pos;
            }
        } else {
            newItem = Math.min(Math.max(pos, 0), adapter.getItemsCount() - 1);
        }

        // Saved because updateCurrentItem calls clearLayouts, which zeroes scrollOffset.
        int offset = scrollOffset;
        if (newItem != currentItem) {
            updateCurrentItem(newItem);
        } else {
            invalidate();
        }

        // keep the remaining offset
        scrollOffset = offset - count * getItemHeight();
        // A leftover larger than the view is folded back: height 200 and offset 450 become 450 %
        // 200 + 200 = 250.
        if (scrollOffset > getHeight()) {
            scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }

    /**
     * Gets text items
     *
     * @return the text items
     */
    private CharSequence getItemsText(boolean includeSelectedItem) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int i, count = visibleItems / 2 + 1;

        for (i = currentItem - count; i <= currentItem + count; i++) {
            if (includeSelectedItem || i != currentItem) {
                CharSequence itemText = getItemText(i);
                if (itemText != null) {
                    sb.append(itemText);
                }
            }
            if (i < currentItem + count) {
                sb.append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * Constructs static layouts
     *
     * @param width available space
     */
    private void buildLayouts(int width, int labelWidth) {
        // build item layout
        if (itemsLayout != null && itemsLayout.getWidth() <= width) {
            // An existing layout no wider than needed is widened in place, and a wider one is
            // rebuilt. With a label the text aligns to the opposite side, toward the label drawn
            // to its right, and each line gets 40 px of extra spacing.
            itemsLayout.increaseWidthTo(width);
        } else {
            itemsLayout = new StaticLayout(getItemsText(isScrollingPerformed), itemPaint, width,
                    labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 40f, false);
        }

        // build the selected layout
        if (!isScrollingPerformed && (selectedLayout == null || selectedLayout.getWidth() > width)) {
            // The selected layout exists only at rest: it is rebuilt when missing or too wide,
            // dropped while scrolling and otherwise widened.
            CharSequence itemText = (adapter != null) ? adapter.getItem(currentItem) : null;
            if (itemText == null) itemText = "";
            selectedLayout = new StaticLayout(itemText, labelPaint, width,
                    labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 40f, false);
        } else if (isScrollingPerformed) {
            selectedLayout = null;
        } else {
            selectedLayout.increaseWidthTo(width);
        }

        // build label layout
        if (labelWidth > 0) {
            if (unitLayout != null && unitLayout.getWidth() <= labelWidth) {
                unitLayout.increaseWidthTo(labelWidth);
            } else {
                unitLayout = new StaticLayout(label, labelPaint, labelWidth, Layout.Alignment.ALIGN_NORMAL, 1, 40f, false);
            }
        }
    }

    /**
     * Clears layouts
     */
    private void clearLayouts() {
        itemsLayout = null;
        selectedLayout = null;
        // Also resets scrollOffset, so a caller needing the offset must read it first.
        scrollOffset = 0;
    }

    /**
     * Updates current item depending on new position
     *
     * @param newItem the new item
     */
    final void updateCurrentItem(int newItem) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return; // nothing to do
        }

        int items = adapter.getItemsCount();
        // Out-of-range indexes are dropped on a plain wheel and wrapped on a cyclic one: with 12
        // items, -1 becomes 11 and 13 becomes 1. Listeners hear only real changes and receive the
        // new index.
        if (newItem < 0 || newItem >= items) {
            if (cyclic) {
                while (newItem < 0) {
                    newItem += items;
                }
                newItem %= items;
            } else {
                return; // nothing to do;
            }
        }
        if (newItem != currentItem) {
            clearLayouts();
            currentItem = newItem;
            int changedValue = currentItem;
            for (OnWheelChangedListener listener : changeListeners) {
                listener.onChanged(changedValue);
            }

            invalidate();
        }
    }

    /**
     * Gets max item length
     */
    private int getMaxItemLength() {
        int length = 0;
        WheelAdapter adapter = this.adapter;
        if (adapter == null) {
            return length;
        }

        // The adapter's own maximum wins; otherwise the longest text from currentItem - 2 up to
        // just before currentItem + 5 is used, clipped to the adapter's bounds.
        length = adapter.getMaximumLength();
        if (length > 0) {
            return length;
        }

        int adapterLength;
        // find the max length in the item texts
        CharSequence maxText = null;
        int validLengthCount = visibleItems / 2;
        int start = Math.max(currentItem - validLengthCount, 0);
        int end = Math.min(currentItem + visibleItems, adapter.getItemsCount());
        for (int i = start; i < end; i++) {
            CharSequence text = adapter.getItem(i);
            if (text == null) {
                continue;
            }
            if (maxText == null || maxText.length() < text.length()) {
                maxText = text;
            }
        }

        if (maxText != null) {
            adapterLength = maxText.length();
        } else {
            adapterLength = 0;
        }
        return adapterLength;
    }

    /**
     * Returns wheel item text
     *
     * @param item wheel item
     * @return the corresponding item text
     */
    private CharSequence getItemText(int item) {
        // Cyclic wheels wrap any index, so -2 with 12 items reads item 10; plain wheels return
        // null outside the range, which leaves that line empty.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return null;
        }
        int count = adapter.getItemsCount();
        if (item < 0 || item >= count) {
            if (cyclic) {
                while (item < 0) {
                    item += count;
                }
                return adapter.getItem(item % count);
            }
            return null;
        } else {
            return adapter.getItem(item);
        }
    }

    /**
     * Tells wheel to initiate scrolling process
     */
    final void onInitScrolling() {
        // Only the first call in a gesture changes state; the flag makes doScroll stop at the ends
        // and stays set until stopScrolling.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (Object listener : scrollListeners) {
            }
        }
    }

    /**
     * get the height of a wheel item.
     */
    final int getItemHeight() {
        int height;
        if (cachedItemHeight != 0) {
            height = cachedItemHeight;
        } else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
            cachedItemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
            height = cachedItemHeight;
        } else {
            int picks = visibleItems;
            height = getHeight() / picks;
        }
        return height;
    }

    /**
     * Schedule message
     */
    final void scheduleMessage(int what) {
        // first, cancel all messages
        cancelMessages();
        messageHandler.sendEmptyMessage(what);
    }

    /**
     * Schedules the scrolling message.
     */
    final void scheduleScroll() {
        scheduleMessage(startState);
    }

    /**
     * Clear all scheduled messages.
     */
    final void cancelMessages() {
        messageHandler.removeMessages(startState);
        messageHandler.removeMessages(endState);
    }

    /**
     * Tells wheel to finish scrolling
     */
    final void finishScrolling() {
        if (adapter != null) {
            flingOffset = 0;

            // adjust scrolling offset
            int offset = scrollOffset;
            // Chooses how far to scroll to land on an item: an offset beyond half an item moves on
            // to the neighbour if one exists or the wheel is cyclic. With item height 40, an
            // offset of 25 becomes 25 - 41 = -16, while 15 stays 15; at item 0 a positive offset
            // is not carried over, so a plain wheel springs back. Offsets of 1 px or less stop at
            // once; otherwise the Scroller runs for 400 ms and an endState message is posted.
            int itemHeight = getItemHeight();

            // A positive offset leans toward the previous item, a negative one toward the next.
            boolean needToIncrease;
            if (offset > 0) {
                needToIncrease = currentItem > 0;
            } else {
                needToIncrease = currentItem < adapter.getItemsCount() - 1;
            }

            if ((cyclic || needToIncrease) &&
                    Math.abs((float) offset) > (float) itemHeight / 2) {
                if (offset < 0)
                    offset += itemHeight + 1;
                else
                    offset -= itemHeight + 1;
            }

            if (Math.abs(offset) > 1) {
                scroller.startScroll(0, 0, 0, offset, 400);

                scheduleMessage(endState);
            } else {
                // finish this
                stopScrolling();
            }
        }
    }

    /**
     * Gets wheel's current item
     *
     * @return the current item
     */
    public final int getCurrentItem() {
        return currentItem;
    }

    /**
     * Sets the visible items number of wheel
     *
     * @param count the visible items number of wheel
     */
    public final void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    /**
     * Set wheel item adapter
     *
     * @param adapter the adapter
     */
    public final void setAdapter(WheelAdapter adapter) {
        // currentItem is kept, so swapping adapters of different sizes leaves the same index
        // selected; the dialog's day wheel relies on this.
        this.adapter = adapter;
        clearLayouts();
        invalidate();
    }

    /**
     * Add onChangeValue listener
     *
     * @param listener onChangeValue listener
     */
    public final void addChangeListener(OnWheelChangedListener listener) {
        // Listeners run in the order added each time updateCurrentItem moves to a new index, and
        // adding one twice makes it run twice.
        changeListeners.add(listener);
    }


    /**
     * Tells if wheel is cyclic
     *
     * @param isCyclic the flag to set
     */
    public final void setCyclic(boolean isCyclic) {
        // Layouts are cleared so wrapped items appear or disappear at the edges on the next draw.
        cyclic = isCyclic;
        invalidate();
        clearLayouts();
    }

    /**
     * Stops scrolling
     */
    final void stopScrolling() {
        // Ending a scroll clears the flag and the layouts, so the next draw brings back the
        // separate selected item and scrollOffset starts from 0.
        boolean needScheduleMessage = isScrollingPerformed;
        if (needScheduleMessage) {
            for (Object listener : scrollListeners) {
            }
            isScrollingPerformed = false;
        }
        clearLayouts();
        invalidate();
    }

    /**
     * Sets the current item. Does nothing when index is wrong.
     *
     * @param index item index
     */
    public final void setCurrentItem(int index) {
        // Goes through updateCurrentItem, so a real change notifies the change listeners and
        // clears the layouts.
        updateCurrentItem(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layouts are rebuilt lazily after being cleared; if the view was never measured,
        // measureWidth runs with the actual width as if it were exact.
        if (itemsLayout == null) {
            if (itemWidth == 0) {
                measureWidth(getWidth(), MeasureSpec.EXACTLY);
            } else {
                buildLayouts(itemWidth, labelWidth);
            }
        }

        if (itemWidth > 0) {
            canvas.save();
            // Skip padding space and hide a part of top and bottom items
            canvas.translate(getWidth() / 4, -itemPadding);
            canvas.save();
            canvas.translate(0, -itemsLayout.getLineTop(1) + scrollOffset);
            itemPaint.setColor(0xFFE1E1E1);
            itemPaint.drawableState = getDrawableState();
            itemsLayout.draw(canvas);
            canvas.restore();

            labelPaint.setColor(0xFF000000);
            labelPaint.setTextSize(textSize);
            labelPaint.drawableState = getDrawableState();

            final Rect bounds = new Rect();
            // With equal line heights, the top of line visibleItems / 2 matches where the current
            // line appears after the one-line shift, so the label and the selected item are drawn
            // there.
            itemsLayout.getLineBounds(visibleItems / 2, bounds);

            // draw label
            if (unitLayout != null) {
                canvas.save();
                canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
                unitLayout.draw(canvas);
                canvas.restore();
            }

            // draw current item
            if (selectedLayout != null) {
                canvas.save();
                // The selected item follows scrollOffset like the moving items.
                canvas.translate(0, bounds.top + scrollOffset);
                selectedLayout.draw(canvas);
                canvas.restore();
            }
            canvas.restore();
        }

        final int width = getWidth(), height = getHeight();

        // Draw selected item border
        int center = height / 2;
        // The centre band is one item tall and centred vertically, and each shadow covers one
        // visibleItems-th of the height at its edge.
        int offset = getItemHeight() / 2;
        centerDrawable.setBounds(0, center - offset, width, center + offset);
        centerDrawable.draw(canvas);

        // Draw shadows
        topShadow.setBounds(0, 0, width, height / visibleItems);
        topShadow.draw(canvas);

        bottomShadow.setBounds(0, height - height / visibleItems, width, height);
        bottomShadow.draw(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = measureWidth(widthSize, widthMode);

        // Get the new height given the specified constraints
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Determine the view's height
            if (itemsLayout == null) {
                height = 0;
            } else {
                // Desired height is visibleItems item heights less twice the padding and 40 px:
                // item height 64 and padding 3 give 320 - 6 - 40 = 274. Without built layouts the
                // height is 0.
                int desired = getItemHeight() * visibleItems - 2 * itemPadding - 40;

                // Check against our minimum height
                desired = Math.max(desired, getSuggestedMinimumHeight());

                if (heightMode == MeasureSpec.AT_MOST) {
                    desired = Math.min(desired, heightSize);
                }
                height = desired;
            }
        }

        // Finish
        setMeasuredDimension(width, height);
    }

    // scrolling

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WheelAdapter adapter = this.adapter;
        if (adapter != null) {
            // Action 1 is ACTION_UP, and a release the detector does not consume starts the snap.
            // Returning true keeps the whole gesture coming here, even without an adapter.
            if (!gestureDetector.onTouchEvent(event) && event.getAction() == 1) {
                finishScrolling();
            }
        }
        return true;
    }

    /**
     * Created in measureWidth and needed by onDraw and buildLayouts.
     */
    private TextPaint itemPaint;
    private TextPaint labelPaint;
}
