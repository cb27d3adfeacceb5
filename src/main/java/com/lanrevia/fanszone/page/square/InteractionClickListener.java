/*
 * Opens the screen behind the square's interaction banner when its image is tapped.
 */
package com.lanrevia.fanszone.page.square;

import android.content.Intent;
import android.view.View;

import com.lanrevia.fanszone.bean.SquarePage;

final class InteractionClickListener implements View.OnClickListener {
    final SquareFragment fragment;
    private final SquarePage.Interaction interaction;

    InteractionClickListener(SquareFragment fragment, SquarePage.Interaction interaction) {
        this.fragment = fragment;
        this.interaction = interaction;
    }

    @Override
    public final void onClick(View widget) {
        // The interaction builds its own intent from the hosting activity. When that intent is
        // null, nothing is started and the tap has no effect.
        Intent intent = interaction.getIntent(fragment.getActivity());
        if (intent != null) {
            fragment.startActivity(intent);
        }
    }
}
