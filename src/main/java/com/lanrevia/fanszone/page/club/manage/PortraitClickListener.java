/*
 * Reports a portrait tap to the row's EventCallback as the holder's layout position plus one extra
 * argument, 1. That extra argument lets receivers tell it apart from calls that carry none.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.View;

import com.lanrevia.fanszone.widget.EventCallback;

final class PortraitClickListener implements View.OnClickListener {

    private final EventCallback callback;
    final ClubMemberViewHolder holder;

    PortraitClickListener(ClubMemberViewHolder holder, EventCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onEvent(holder.getLayoutPosition(), 1);
    }
}
