package com.lanrevia.fanszone.page.club.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holder for an area row; the view ids are the same ones AreaNextViewHolder uses.
 */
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
        container = (RelativeLayout)view.findViewById(2131296737);
        nameView = (TextView)view.findViewById(2131296738);
        checkIcon = (ImageView)view.findViewById(2131296739);
    }
}
