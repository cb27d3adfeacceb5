/*
 * Turns picker cell events into preview or selection, using the event position as the index into
 * activity.pictures.
 */
package com.lanrevia.fanszone.page.club.album;

import com.lanrevia.fanszone.widget.EventCallback;

final class UploadItemListener implements EventCallback {
    final AlbumUploadActivity activity;

    UploadItemListener(AlbumUploadActivity albumUploadActivity) {
        this.activity = albumUploadActivity;
    }

    @Override
    public final void onEvent(int position, Object... args) {
        AlbumImage image = activity.pictures.get(position);
        // no arguments: the picture itself was tapped; otherwise its select mark
        if (args.length == 0) {
            activity.previewImage(image);
        } else {
            activity.toggleSelection(position, image);
        }
    }
}
