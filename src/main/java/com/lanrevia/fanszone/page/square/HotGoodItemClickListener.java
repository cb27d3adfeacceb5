/*
 * Opens the web page of the hot good tapped in the square's goods grid.
 */
package com.lanrevia.fanszone.page.square;

import android.view.View;
import android.widget.AdapterView;

final class HotGoodItemClickListener implements AdapterView.OnItemClickListener {
    final SquareFragment fragment;

    HotGoodItemClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid adapter received this same hotGoods list, cut to at most four entries, so the
        // tapped position indexes it directly.
        fragment.openWebPage(fragment.hotGoods.get(position).getUrl());
    }
}
