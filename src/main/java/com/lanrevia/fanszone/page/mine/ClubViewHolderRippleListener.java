/*
 * Turns a finished short ripple on a club row into a callback event that carries the row's layout
 * position and the single argument 1. Long presses are ignored.
 */
package com.lanrevia.fanszone.page.mine;

import com.lanrevia.fanszone.widget.EventCallback;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;

final class ClubViewHolderRippleListener implements RippleClickListener {

    final ClubViewHolder holder;

    private final EventCallback listener;

    ClubViewHolderRippleListener(ClubViewHolder holder, EventCallback listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onRippleEnd(RippleLayout rippleLayout, boolean isLongClick) {
        if (!isLongClick) {
            // The position is read when the tap ends, not when the row was bound. The non-empty
            // argument list is what UserCenterItemListener checks before it opens a club.
            this.listener.onEvent(holder.getLayoutPosition(), 1);
        }
    }
}
