/*
 * Treats a click on its view like the system back key by calling onBackPressed on the upload
 * activity.
 */
package com.lanrevia.fanszone.page.club.album;

import android.view.View;

final class AlbumUploadBackClickListener implements View.OnClickListener
{
    final AlbumUploadActivity activity;

    AlbumUploadBackClickListener(AlbumUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }
}
