package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import com.lanrevia.fanszone.R;

import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;

final class ClubAdapter extends BaseRecyclerAdapter<Club> {
    public ClubAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and shares the adapter's item
        // click listener.
        return new ClubViewHolder(this.inflater.inflate(R.layout.item_setmain_club, parent, false), this.itemClickListener);
    }
}
