/*
 * Builds item_club_membermute rows for a list of User. Each ClubUserViewHolder gets the base
 * adapter's itemClickListener, so portrait and recover taps reach the same EventCallback.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.lanrevia.fanszone.R;

import com.lanrevia.fanszone.bean.User;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;

public final class ClubUserAdapter extends BaseRecyclerAdapter<User>
{

    public ClubUserAdapter(Context context)
    {
        super(context);
    }

    @Override
    public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        View view = inflater.inflate(R.layout.item_club_membermute, viewgroup, false);
        return new ClubUserViewHolder(view, itemClickListener);
    }
}
