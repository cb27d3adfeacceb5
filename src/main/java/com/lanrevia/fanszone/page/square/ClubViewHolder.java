/*
 * Cached views of one club grid cell and the position it now shows, kept as the cell view's tag.
 */
package com.lanrevia.fanszone.page.square;

import android.widget.ImageView;
import android.widget.TextView;

final class ClubViewHolder {

    int       position;
    ImageView icon;
    TextView  name;
}
