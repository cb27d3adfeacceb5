/*
 * Adapter for ClubUser rows that inflates item_club_user and wraps each row in a
 * ClubMemberViewHolder, taking list storage, the inflater and the click listener from
 * BaseRecyclerAdapter.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;

public final class ClubMemberAdapter extends BaseRecyclerAdapter<ClubUser> {

    public ClubMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_club_user, parent, false);
        // Each holder gets the listener held at creation, so setItemClickListener must run before
        // rows are built.
        return new ClubMemberViewHolder(view, itemClickListener);
    }
}
