/*
 * Reports a click on a picture cell's select icon or mask to the shared event callback, together
 * with the cell's position.
 */
package com.lanrevia.fanszone.page.club.album;

import android.view.View;

import com.lanrevia.fanszone.widget.EventCallback;

final class AlbumDetailPictureClickListener implements View.OnClickListener
{
    final AlbumDetailPictureHolder holder;
    private final EventCallback listener;

    AlbumDetailPictureClickListener(AlbumDetailPictureHolder holder, EventCallback listener)
    {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view)
    {
        // The tag is parsed as an int, so the holder's tag, 1 or 2, becomes the event's only
        // parameter.
        listener.onEvent(holder.getLayoutPosition(), Integer.parseInt(view.getTag().toString()));
    }
}
