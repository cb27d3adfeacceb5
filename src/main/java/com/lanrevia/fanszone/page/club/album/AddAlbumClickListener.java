/*
 * Routes a click on its view to the add-album screen's save method, keeping only the activity
 * reference.
 */
package com.lanrevia.fanszone.page.club.album;

import android.view.View;

final class AddAlbumClickListener implements View.OnClickListener
{
    final AddAlbumActivity activity;

    AddAlbumClickListener(AddAlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.save();
    }
}
