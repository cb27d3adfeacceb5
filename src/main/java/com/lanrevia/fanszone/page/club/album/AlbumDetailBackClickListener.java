/*
 * Turns a click on its view into a call that leaves the detail screen's selection mode; it keeps
 * only the activity reference.
 */
package com.lanrevia.fanszone.page.club.album;

import android.view.View;

final class AlbumDetailBackClickListener implements View.OnClickListener
{
    final AlbumDetailActivity activity;

    AlbumDetailBackClickListener(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.exitSelectionMode();
    }
}
