/*
 * Shows a list of Address entries, one row each with the name and a check icon that appears only
 * when the entry reports children. Tapping a row hands the adapter, the row position and that
 * child flag to an AreaItemClickListener.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Address;

import java.util.List;

public final class ClubAreaAdapter extends RecyclerView.Adapter{
    Context context;
    ClubAreaActivity activity;

    /**
     * The context must be a ClubAreaActivity because it is cast to one here; any other context
     * throws ClassCastException.
     */
    public ClubAreaAdapter(Context context) {
        this.context = context;
        this.activity = (ClubAreaActivity) context;
    }


    List<Address> addresses;
    /**
     * Keeps the given list itself and redraws every row; a null list shows no rows at all.
     */
    public final void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }
    @Override
    public final int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ClubAreaItemHolder itemHolder = (ClubAreaItemHolder) viewHolder;

        String name = addresses.get(position).getName();
        itemHolder.nameView.setText(name);

        // Only the exact string "1" counts as having children; any other value hides the icon.
        boolean isHaveChild = addresses.get(position).getHave_child().equals("1") ? true : false;
        if(isHaveChild) {
            itemHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.checkIcon.setVisibility(View.GONE);
        }
        itemHolder.container.setOnClickListener(new AreaItemClickListener(this, position, isHaveChild));
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_club_area, viewGroup, false);
        return new ClubAreaItemHolder(this, view);
    }
}
