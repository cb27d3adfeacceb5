/*
 * Pager adapter over a list of views built ahead of time. Each page object is the view itself: it
 * is added to the pager when instantiated and removed when destroyed.
 */
package com.lanrevia.fanszone.page;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views){
        this.views = views;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2){
        ((ViewPager) arg0).removeView(views.get(arg1));
    }

    @Override
    public int getCount(){
        // A null list reports zero pages.
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(View arg0, int arg1){
        ((ViewPager) arg0).addView(views.get(arg1), 0);
        // Returning the view itself makes it the page's key object.
        return views.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1){
        // Because each key is the view itself, an identity check is enough to pair page and view.
        return arg0 == arg1;
    }
}
