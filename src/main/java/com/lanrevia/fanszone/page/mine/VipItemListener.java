/*
 * Receives item events from the rights grid and ignores all of them, so tapping a right has no
 * effect.
 */
package com.lanrevia.fanszone.page.mine;

import com.lanrevia.fanszone.widget.EventCallback;

final class VipItemListener implements EventCallback {

    final VipActivity activity;

    VipItemListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(int position, Object... args) {

    }
}
