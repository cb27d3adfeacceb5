package com.lanrevia.fanszone.page.club.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holder for a second-level area row.
 */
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
        container = (RelativeLayout)view.findViewById(2131296737);
        icon = (ImageView)view.findViewById(2131296739);
        nameView = (TextView)view.findViewById(2131296738);
    }
}
