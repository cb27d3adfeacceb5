/*
 * Updates the image browser's counter text each time the ViewPager selects a page, showing a
 * one-based position over the number of image URLs.
 */
package com.lanrevia.fanszone.page;

import android.support.v4.view.ViewPager;

final class ImageBrowsePageListener implements ViewPager.OnPageChangeListener {
    final ImageBrowseActivity activity;

    ImageBrowsePageListener(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so position 0 of 5 images reads "1/5".
        activity.pageIndicator.setText((position + 1) + "/" + activity.imageUrls.size());
    }
}
