/*
 * Extends ViewPager to act as a nested scrolling child, so vertical drags inside the pager are
 * offered to a nested scrolling parent first. onInterceptTouchEvent tracks one pointer and locks
 * the gesture to horizontal or vertical on its first move. For vertical gestures it dispatches
 * pre-scroll and scroll to the parent through NestedScrollingChildHelper, adjusting lastY and the
 * event by what comes back. On lift or cancel it stops nested scrolling and schedules the owner's
 * snap and settle tasks, and every path that does not return false early still ends in ViewPager's
 * own interception.
 */
package com.lanrevia.fanszone.page.club;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

@SuppressLint({"Override", "NewApi"})
final class NestedViewPager extends ViewPager implements NestedScrollingChild {

    final ClubFragment owner;
    // Holds the id of the pointer that went down. It is INVALID_POINTER after up or cancel, which
    // makes later moves return false.
    private int activePointerId = INVALID_POINTER;
    private float lastX, lastY;
    // Stays INDETERMINATE until the first move decides HORIZONTAL or VERTICAL for the rest of the
    // gesture.
    private int scrollDirection;
    // Reused buffers. Given the argument order below, scrollOffset receives the parent's consumed
    // distance and scrollConsumed receives the window offset.
    private final int[] scrollConsumed = new int[2], scrollOffset = new int[2];
    // VERTICAL is 2, the same value as the vertical nested scroll axis flag, so it doubles as the
    // axes argument to startNestedScroll.
    private static final int INDETERMINATE = 0, HORIZONTAL = 1, VERTICAL = 2, INVALID_POINTER = -1;
    private final NestedScrollingChildHelper childHelper;

    public NestedViewPager(final ClubFragment owner, final Context context) {
        super(context);
        // The helper must exist before setNestedScrollingEnabled, which delegates to it.
        this.childHelper = new NestedScrollingChildHelper(this);
        this.owner = owner;
        setNestedScrollingEnabled(true);
    }

    private static float getPointerX(final MotionEvent ev, final int pointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, pointerId);
        // Returns -1 when the pointer is no longer in the event, and callers treat any negative
        // coordinate as unusable.
        return index < 0 ? -1 : MotionEventCompat.getX(ev, index);
    }

    private static float getPointerY(final MotionEvent ev, final int pointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, pointerId);
        return index < 0 ? -1 : MotionEventCompat.getY(ev, index);
    }

    // The nested scrolling methods forward to childHelper, which tracks the parent and the enabled
    // flag.
    @Override
    public final boolean dispatchNestedFling(final float velocityX, final float velocityY,
                                             final boolean consumed) {
        return this.childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(final float velocityX, final float velocityY) {
        return this.childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedPreScroll(final int dx, final int dy, final int[] consumed,
                                                 final int[] offsetInWindow) {
        return this.childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedScroll(final int dxConsumed, final int dyConsumed,
                                              final int dxUnconsumed, final int dyUnconsumed,
                                              final int[] offsetInWindow) {
        return this.childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, offsetInWindow);
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return this.childHelper.hasNestedScrollingParent();
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return this.childHelper.isNestedScrollingEnabled();
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                // Only the first pointer of the gesture is tracked.
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                final float x = getPointerX(ev, activePointerId);
                final float y = getPointerY(ev, activePointerId);
                // Negative coordinates end interception without calling the pager.
                if (x < 0 || y < 0) {
                    return false;
                }
                lastX = x;
                lastY = y;
                scrollDirection = INDETERMINATE;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ends nested scrolling and resets the state, then schedules the owner's snap and
                // settle tasks 200 ms later.
                stopNestedScroll();
                scrollDirection = INDETERMINATE;
                activePointerId = INVALID_POINTER;
                // 停止滚动后执行吸附
                postDelayed(owner.snapTask, 200L);
                postDelayed(owner.scrollSettleTask, 200L);
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId != INVALID_POINTER) {
                    final float xx = getPointerX(ev, activePointerId);
                    final float yy = getPointerY(ev, activePointerId);
                    if (xx < 0 || yy < 0) {
                        return false;
                    }
                    // Deltas are previous minus current, so dragging up gives a positive dy. The
                    // last position is updated before any adjustment.
                    final int dx = (int) (lastX - xx), dy = (int) (lastY - yy);
                    lastX = xx;
                    lastY = yy;
                    if (scrollDirection == INDETERMINATE) {
                        // Ties go vertical: dx 5 with dy 5, or dx 0 with dy 0, starts a vertical
                        // nested scroll.
                        if (Math.abs(dx) > Math.abs(dy)) {
                            scrollDirection = HORIZONTAL;
                        } else {
                            scrollDirection = VERTICAL;
                            startNestedScroll(scrollDirection);
                        }
                    }
                    // When the parent takes part of dy, unconsumedY is what remains and is passed
                    // on as dyUnconsumed. For example, dy 20 with 12 consumed passes 8.
                    if (scrollDirection == VERTICAL &&
                            dispatchNestedPreScroll(0, dy, scrollOffset, scrollConsumed)) {
                        // 扣除窗口偏移
                        lastY -= scrollConsumed[1];
                        // 没消费完的滚动量
                        final int unconsumedY = dy - scrollOffset[1];
                        // 移动事件位置，以便下一步分发
                        ev.offsetLocation(0, scrollOffset[1]);
                        // 分发滚动事件
                        if (dispatchNestedScroll(0, 0, 0, unconsumedY, scrollConsumed)) {
                            // Any further window offset reported after the scroll is removed from
                            // lastY and applied to the event as well.
                            lastY -= scrollConsumed[1];
                            ev.offsetLocation(0, scrollConsumed[1]);
                        }
                    }
                } else {
                    // Moves with no tracked pointer are never intercepted.
                    return false;
                }
                break;
            default:
                break;
        }
        // ViewPager still runs its own interception, so horizontal paging keeps working.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void setNestedScrollingEnabled(final boolean enabled) {
        this.childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean startNestedScroll(final int axes) {
        return this.childHelper.startNestedScroll(axes);
    }

    @Override
    public final void stopNestedScroll() {
        this.childHelper.stopNestedScroll();
    }

}
