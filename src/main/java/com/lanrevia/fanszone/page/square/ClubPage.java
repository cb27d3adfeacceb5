/*
 * Pairs one grid view with the clubs shown in it; ClubPagerAdapter reads both to build each pager
 * page.
 */
package com.lanrevia.fanszone.page.square;

import android.widget.GridView;

import com.lanrevia.fanszone.bean.Club;

import java.util.List;

public final class ClubPage {

    /**
     * The same view is reused each time the page is instantiated.
     */
    private GridView gridView;
    private List<Club> clubs;

    public final GridView getGridView() {
        return gridView;
    }

    public final void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    public final void setClubs(List<Club> clubs) {
        this.clubs = clubs;
    }

    public final List<Club> getClubs() {
        return clubs;
    }
}
