/*
 * Sets the spacing around each picture cell in the three-column album grid, leaving headers
 * without any.
 */
package com.lanrevia.fanszone.page.club.album;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AlbumDetailItemDecoration extends RecyclerView.ItemDecoration
{
    final AlbumDetailActivity activity;
    private final int spacing;

    AlbumDetailItemDecoration(AlbumDetailActivity activity, int spacing)
    {
        this.activity = activity;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state)
    {
        int position = recyclerView.getChildAdapterPosition(view);
        if(!activity.recyclerView.isHeaderPosition(position))
        {
            AlbumDetailAdapter adapter = activity.galleryAdapter;
            int index = -1;
            // Counts back to the nearest type-1 header, so index becomes the picture's place in
            // its section; e.g. a header at 4 and a picture at 6 step 6 to 5 to 4, giving index 1.
            while(position >= 0 && adapter.getItemViewType(position) != 1)
            {
                position--;
                index++;
            }
            if(index >= 0)
            {
                outRect.top = spacing;
                // Column 0 gets half spacing on the right, column 2 on the left and column 1 on
                // both sides, so neighbouring cells end up one full spacing apart.
                if(index % 3 == 0)
                {
                    outRect.right = spacing / 2;

                }else if(index % 3 == 2){
                    outRect.left = spacing / 2;

                }else{
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                }
                // lines counts rows over the adapter's whole item count; e.g. 7 items give 6 / 3 +
                // 1 = 3, so a picture whose index is 6 to 8 gets bottom spacing.
                int lines = (activity.galleryAdapter.getItemCount() - 1) / 3 + 1;
                if(index / 3 == lines - 1)
                {
                    outRect.bottom = spacing;
                }
            }
        }
    }
}
