/*
 * Supplies the ClubFragment's pages list to the pager as fragments, and reports no pages while
 * that list is null.
 */
package com.lanrevia.fanszone.page.club;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class TabPagerAdapter extends FragmentStatePagerAdapter {

    final ClubFragment owner;

    public TabPagerAdapter(final ClubFragment owner, final FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return owner.pages == null ? 0 : owner.pages.size();
    }

    @Override
    public final Fragment getItem(final int position) {
        return (Fragment) owner.pages.get(position);
    }

    /**
     * POSITION_NONE makes the pager discard and recreate every page fragment on each
     * notifyDataSetChanged.
     */
    @Override
    public final int getItemPosition(final Object object) {
        // 数据变化时重建所有页面
        return POSITION_NONE;
    }

}
