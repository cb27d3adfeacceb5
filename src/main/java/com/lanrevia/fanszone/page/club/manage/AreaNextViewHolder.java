/*
 * Holds the container, icon and name views of one item_reset_club_area row in the city list; they
 * are looked up by id once, when the holder is created.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lanrevia.fanszone.R;

final class AreaNextViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder
{

    final ClubAreaNextAdapter owner;
    RelativeLayout container;
    ImageView icon;
    TextView nameView;

    public AreaNextViewHolder(ClubAreaNextAdapter clubareanextadapter, View view)
    {
        super(view);
        owner = clubareanextadapter;
        container = (RelativeLayout)view.findViewById(R.id.reset_club_area_layout);
        // ClubAreaNextAdapter sets this view to GONE on every bind.
        icon = (ImageView)view.findViewById(R.id.reset_club_area_next);
        nameView = (TextView)view.findViewById(R.id.reset_club_area_name);
    }
}
