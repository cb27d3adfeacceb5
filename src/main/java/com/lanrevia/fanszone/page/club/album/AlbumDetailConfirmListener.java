/*
 * Answers the delete-album confirmation: confirming calls deleteAlbum on the detail activity,
 * while cancelling does nothing and the album stays.
 */
package com.lanrevia.fanszone.page.club.album;

import com.lanrevia.fanszone.widget.ConfirmListener;

final class AlbumDetailConfirmListener implements ConfirmListener
{
    final AlbumDetailActivity activity;

    AlbumDetailConfirmListener(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onConfirm()
    {
        activity.deleteAlbum();
    }

    @Override
    public final void onCancel() {}
}
