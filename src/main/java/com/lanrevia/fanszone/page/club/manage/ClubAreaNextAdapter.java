/*
 * Backs the RecyclerView of cities on ClubAreaNextActivity. setAddresses swaps in a list and
 * redraws it, and each row shows an Address name with its icon hidden. A tap on a row goes through
 * AreaNextClickListener to the host activity, which reads this same addresses field.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.lanrevia.fanszone.R;

import com.lanrevia.fanszone.bean.Address;

import java.util.List;

final class ClubAreaNextAdapter extends android.support.v7.widget.RecyclerView.Adapter
{

    List<Address> addresses;
    /**
     * The context cast to the activity; the constructor throws ClassCastException unless the
     * context passed in is a ClubAreaNextActivity.
     */
    ClubAreaNextActivity host;
    final ClubAreaNextActivity activity;
    private Context context;

    public ClubAreaNextAdapter(ClubAreaNextActivity clubareanextactivity, Context context1)
    {
        super();
        activity = clubareanextactivity;
        context = context1;
        host = (ClubAreaNextActivity)context1;
    }

    @Override
    public final int getItemCount()
    {
        int count;
        // The list is null until the first setAddresses, so the adapter reports zero rows instead
        // of failing.
        if(addresses == null)
            count = 0;
        else
            count = addresses.size();
        return count;
    }

    @Override
    public final void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder viewholder, int i)
    {
        AreaNextViewHolder areanextviewholder = (AreaNextViewHolder)viewholder;
        Address address = addresses.get(i);
        areanextviewholder.nameView.setText(address.getName());
        areanextviewholder.icon.setVisibility(View.GONE);
        // A new listener is made on each bind so that it carries this row's current index.
        areanextviewholder.container.setOnClickListener(new AreaNextClickListener(this, i));
    }

    @Override
    public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reset_club_area, viewgroup, false);
        return new AreaNextViewHolder(this, view);
    }

    public final void setAddresses(List<Address> list)
    {
        addresses = list;
        notifyDataSetChanged();
    }
}
