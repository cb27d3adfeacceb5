/*
 * Holds the detail activity and passes each click on its view straight to confirmDeleteSelected,
 * without checking the view or the selection itself.
 */
package com.lanrevia.fanszone.page.club.album;

import android.view.View;

/**
 * Forwards the selection mode's delete click to confirmDeleteSelected.
 */
final class AlbumDetailAddClickListener implements View.OnClickListener
{
    final AlbumDetailActivity activity;

    AlbumDetailAddClickListener(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.confirmDeleteSelected();
    }
}
