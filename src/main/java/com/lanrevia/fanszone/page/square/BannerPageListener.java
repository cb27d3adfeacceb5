/*
 * Keeps the square's banner indicator dots in step with the pager, so that only the dot for the
 * selected page is marked.
 */
package com.lanrevia.fanszone.page.square;

import android.support.v4.view.ViewPager;

final class BannerPageListener implements ViewPager.OnPageChangeListener {
    final SquareFragment fragment;

    BannerPageListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // All dots are cleared first, so only one stays selected after a swipe. bindHotClubs
        // builds one dot per banner page, so the page position indexes the array directly.
        for (int i = 0; i < fragment.indicatorDots.length; i++) {
            fragment.indicatorDots[i].setSelected(false);
        }
        fragment.indicatorDots[position].setSelected(true);
    }
}
