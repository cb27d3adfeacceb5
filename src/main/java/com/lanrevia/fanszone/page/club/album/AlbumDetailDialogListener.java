/*
 * Answers the confirmation for deleting selected pictures: it keeps the list captured when the
 * dialog was built and passes that same list to deletePictures on confirm, while cancel does
 * nothing.
 */
package com.lanrevia.fanszone.page.club.album;

import java.util.ArrayList;

import com.lanrevia.fanszone.widget.ConfirmListener;

final class AlbumDetailDialogListener implements ConfirmListener
{
    final AlbumDetailActivity activity;
    private final ArrayList items;

    AlbumDetailDialogListener(AlbumDetailActivity activity, ArrayList items)
    {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onConfirm()
    {
        activity.deletePictures(items);
    }

    @Override
    public final void onCancel() {}
}
