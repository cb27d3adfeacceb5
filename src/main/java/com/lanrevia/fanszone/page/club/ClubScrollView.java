/*
 * Acts as the vertical scroll container for the club page, letting the header scroll only within 0
 * to owner.headerScrollRange and triggering the owner's snap and settle tasks when a finger lifts.
 * As the nested scrolling parent, it takes upward drags until the header is fully hidden. It takes
 * back downward drags for the header only when the current page is not at its top.
 */
package com.lanrevia.fanszone.page.club;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;

// 只是为了抑制警告
@SuppressLint("Override")
final class ClubScrollView extends NestedScrollView {

    final ClubFragment owner;

    public ClubScrollView(final ClubFragment owner, final Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Both the intercept path and the touch path post the snap task at once and the settle
        // task 50 ms later, so a lift is caught whether or not a child handled the gesture.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            // 抬起手指后执行吸附
            post(owner.snapTask);
            postDelayed(owner.scrollSettleTask, 50L);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onNestedPreScroll(final View child, final int dx, final int dy,
                                        final int[] consumed) {
        final int scrollY = getScrollY();
        // Example: with range 300, scrollY 280 and dy 50, consumed is 20, which leaves scrollY at
        // 300.
        if (dy > 0 && scrollY < owner.headerScrollRange) {
            // 不超出 headerScrollRange
            consumed[1] = scrollY + dy > owner.headerScrollRange ?
                    owner.headerScrollRange - scrollY : dy;
            scrollBy(0, consumed[1]);
        }
        // Example: with scrollY 30 and dy -50, consumed is -30, which stops scrolling at 0.
        if (dy < 0 && scrollY > 0 &&
                !owner.isCurrentPageAtTop()) {
            // 不小于 0
            consumed[1] = scrollY + dy < 0 ? -scrollY : dy;
            scrollBy(0, consumed[1]);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(final MotionEvent ev) {
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            // 抬起手指后执行吸附
            post(owner.snapTask);
            postDelayed(owner.scrollSettleTask, 50L);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Within 1 s of a page switch, only the recorded hiddenScrollY is accepted, unless that value
     * is negative. Other targets are dropped rather than clamped, as are values outside
     * 0..headerScrollRange and any target while the range is 0.
     */
    @Override
    public final void scrollTo(final int x, final int y) {
        // 切换页面后 1 秒内只允许滚动到记录的位置
        if (owner.hiddenScrollY < 0.0f || y == owner.hiddenScrollY ||
                System.currentTimeMillis() - owner.shownTime > 1000) {
            // 限制在 0 到 headerScrollRange 之间
            if (y >= 0 && owner.headerScrollRange > 0 && y <= owner.headerScrollRange) {
                super.scrollTo(x, y);
            }
        }
    }

}
