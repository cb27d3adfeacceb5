/*
 * Forwards a tap on a cell's select mark to the EventCallback as an event whose single argument is
 * 1.
 */
package com.lanrevia.fanszone.page.club.album;

import android.view.View;

import com.lanrevia.fanszone.widget.EventCallback;

final class SelectClickListener implements View.OnClickListener {
    private final EventCallback listener;
    final UploadViewHolder holder;

    SelectClickListener(UploadViewHolder uploadViewHolder, EventCallback listener) {
        this.holder = uploadViewHolder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // The holder's current layout position is sent, and the non-empty argument list makes
        // UploadItemListener toggle selection instead of previewing.
        this.listener.onEvent(this.holder.getLayoutPosition(), new Object[]{Integer.valueOf(1)});
    }
}
