/*
 * Keeps the detail activity and passes each click on its view to showOptions, with no check on the
 * view or screen state.
 */
package com.lanrevia.fanszone.page.club.album;

import android.view.View;

/**
 * Forwards the edit icon's click to showOptions.
 */
final class AlbumDetailSelectClickListener implements View.OnClickListener
{
    final AlbumDetailActivity activity;

    AlbumDetailSelectClickListener(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showOptions();
    }
}
