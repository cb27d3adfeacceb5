/*
 * Sets the span of each position in the VIP grid: header rows fill both columns and each right
 * fills one.
 */
package com.lanrevia.fanszone.page.mine;

import android.support.v7.widget.GridLayoutManager;

import com.lanrevia.fanszone.bean.Vip.VipRight;

final class VipSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final VipActivity activity;

    VipSpanSizeLookup(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int index) {
        // Example: with one header, index 0 spans 2, and index 1 maps to rights.get(0), a VipRight
        // that spans 1. A position past the end of rights throws IndexOutOfBoundsException.
        return !activity.recyclerView.isHeaderPosition(index) && activity.rights.get(index
                - activity.recyclerView.getHeaderCount()) instanceof VipRight ? 1 : 2;
    }
}
