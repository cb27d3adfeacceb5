/*
 * Caches the container, name and icon views of one item_reset_club_area row in the province list,
 * found by id once when the holder is built.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lanrevia.fanszone.R;

final class ClubAreaItemHolder extends android.support.v7.widget.RecyclerView.ViewHolder
{

    final ClubAreaAdapter owner;
    RelativeLayout container;
    TextView nameView;
    ImageView checkIcon;

    public ClubAreaItemHolder(ClubAreaAdapter clubareaadapter, View view)
    {
        super(view);
        owner = clubareaadapter;
        container = (RelativeLayout)view.findViewById(R.id.reset_club_area_layout);
        nameView = (TextView)view.findViewById(R.id.reset_club_area_name);
        // This is the same view id that the city holder keeps as icon; here it is kept as
        // checkIcon.
        checkIcon = (ImageView)view.findViewById(R.id.reset_club_area_next);
    }
}
