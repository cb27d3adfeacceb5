/*
 * Keeps the club page's tab group in step with the selected pager page and records the scroll
 * position and time that ClubScrollView reads.
 */
package com.lanrevia.fanszone.page.club;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final ClubFragment owner;
    /**
     * Tab view ids in page order; each entry is cast to int when checked.
     */
    private final ArrayList tabIds;

    TabPageChangeListener(final ClubFragment owner, final ArrayList tabIds) {
        this.owner = owner;
        this.tabIds = tabIds;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset,
                                     final int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int position) {
        // loaded guards against reentry. Once set, further selections are ignored until
        // ResetSelectingRunnable clears it 100 ms later.
        if (!owner.loaded) {
            owner.loaded = true;
            // 100 毫秒后清除标志
            owner.viewPager.postDelayed(new ResetSelectingRunnable(this), 100L);
            // 选中对应的 Tab
            owner.tabGroup.check((int) tabIds.get(position));
            // 记录当前的滚动位置及时间
            owner.hiddenScrollY = owner.scrollLayout.getScrollY();
            // hiddenScrollY and shownTime start the 1 s window in which ClubScrollView accepts
            // only this scroll position.
            owner.shownTime = System.currentTimeMillis();
            // 尝试吸附
            owner.viewPager.post(owner.snapTask);
        }
    }

}
