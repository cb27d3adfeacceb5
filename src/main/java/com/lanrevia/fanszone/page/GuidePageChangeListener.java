/*
 * Keeps the guide screen's dot indicators and final-page button in step with the ViewPager. On
 * each page selection it highlights the matching dot, and on the last page it shows the go button
 * and hides the dot row.
 */
package com.lanrevia.fanszone.page;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lanrevia.fanszone.R;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        for (int i = 0; i < activity.indicators.size(); i++) {
            ((ImageView) activity.indicators.get(i)).setImageResource(i == index ? R.drawable.ic_point_guide_sel : R.drawable.ic_point_guide);
        }

        // With three pages only index 2 counts as last, so the go button appears there and nowhere
        // else.
        boolean last = index == (activity.pages.size() - 1);
        activity.go.setVisibility(last ? View.VISIBLE : View.GONE);
        activity.indicatorLayout.setVisibility(last ? View.GONE : View.VISIBLE);
    }
}
