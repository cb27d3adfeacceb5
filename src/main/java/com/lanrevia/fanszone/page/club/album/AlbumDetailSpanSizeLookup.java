/*
 * Gives each grid entry its width in the three-column grid: a picture takes one column, while a
 * list header or section header takes all three.
 */
package com.lanrevia.fanszone.page.club.album;

import android.support.v7.widget.GridLayoutManager;

import com.lanrevia.fanszone.bean.AlbumPicture;

final class AlbumDetailSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    final AlbumDetailActivity activity;

    AlbumDetailSpanSizeLookup(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position)
    {
        return !activity.recyclerView.isHeaderPosition(position) && activity.items.get(position) instanceof AlbumPicture ? 1 : 3;
    }
}
