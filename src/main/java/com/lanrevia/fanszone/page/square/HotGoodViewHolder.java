/*
 * Caches the three child views of a hot-good grid cell, so recycled cells skip the id lookups.
 */
package com.lanrevia.fanszone.page.square;

import android.widget.ImageView;
import android.widget.TextView;

final class HotGoodViewHolder {
    TextView descView;
    ImageView thumbView;
    TextView nameView;

    private HotGoodViewHolder() {}

    /**
     * The byte argument is unused; this constructor only delegates to the private one.
     */
    HotGoodViewHolder(byte b) {
        this();
    }
}
