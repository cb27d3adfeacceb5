/*
 * Spaces the cells of the four-column upload grid by their adapter position alone, since this grid
 * has no headers to skip.
 */
package com.lanrevia.fanszone.page.club.album;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AlbumUploadItemDecoration extends RecyclerView.ItemDecoration
{
    final AlbumUploadActivity activity;
    private final int spacing;

    AlbumUploadItemDecoration(AlbumUploadActivity activity, int spacing)
    {
        this.activity = activity;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state)
    {
        int position = recyclerView.getChildAdapterPosition(view);
        outRect.top = spacing;
        // Column 0 gets half spacing on the right, column 3 on the left and columns 1 and 2 on
        // both sides, giving one full spacing between neighbours.
        if(position % 4 == 0)
        {
            outRect.right = spacing / 2;

        }else if(position % 4 == 3){
            outRect.left = spacing / 2;

        }else{
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
        // Rows are counted from the activity's picture list; e.g. 9 pictures give 8 / 4 + 1 = 3
        // rows, so positions 8 to 11 get bottom spacing.
        int lines = (activity.pictures.size() - 1) / 4 + 1;
        if(position / 4 == lines - 1)
        {
            outRect.bottom = spacing;
        }
    }
}
