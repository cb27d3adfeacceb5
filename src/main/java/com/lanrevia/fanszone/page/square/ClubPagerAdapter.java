/*
 * Pager adapter over a list of ClubPage entries. On instantiation it attaches each page's prebuilt
 * grid view with a new ClubGridAdapter for that page's clubs, and it removes the view on destroy.
 * The grid view itself is returned as the page key, so isViewFromObject compares by identity.
 */
package com.lanrevia.fanszone.page.square;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

public final class ClubPagerAdapter extends PagerAdapter {

    private List<ClubPage> pages;
    private Context context;

    public ClubPagerAdapter(Context context) {
        this.context = context;
    }

    public final void setPages(List<ClubPage> pages) {
        this.pages = pages;
        // Setting the pages notifies the pager; null pages give a count of zero.
        notifyDataSetChanged();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position).getGridView());
    }

    @Override
    public final int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = pages.get(position).getGridView();
        ViewGroup parentView = (ViewGroup) gridView.getParent();
        // The grid view may still sit in an earlier parent, so it is detached first, since adding
        // a view that already has a parent throws IllegalStateException.
        if (parentView != null) {
            parentView.removeView(gridView);
        }
        // A new grid adapter is built on every instantiation, so it reads the page's current club
        // list.
        gridView.setAdapter(new ClubGridAdapter(context, pages.get(position).getClubs()));
        container.addView(gridView);
        return gridView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object arg1) {
        return view == arg1;
    }
}
