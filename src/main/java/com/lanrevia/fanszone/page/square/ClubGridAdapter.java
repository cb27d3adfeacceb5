/*
 * Fills one page of the club grid: each club gets a cell with its icon and name, and a page with
 * fewer than eight clubs ends with an extra join-club cell. A tap reads the cell's holder tag and
 * opens that club's detail page, or the join page for the extra cell. The position is stored in
 * the holder of the recycled view, so the one shared click listener knows which cell was hit.
 */
package com.lanrevia.fanszone.page.square;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.image.ImageLoader;
import com.common.lib.widget.CircularImageView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.page.club.ClubDetailActivity;
import com.lanrevia.fanszone.page.club.JoinClubActivity;

import java.util.List;

final class ClubGridAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<Club> clubs;

    public ClubGridAdapter(Context context, List<Club> clubs) {
        this.context = context;
        this.clubs = clubs;
    }

    @Override
    public final int getCount() {
        // Example: 5 clubs give 6 cells, the last being the join cell; 8 clubs give 8 cells and no
        // join cell.
        return clubs.size() + (clubs.size() < 8 ? 1 : 0);
    }

    @Override
    public final Object getItem(int position) {
        return clubs.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ClubViewHolder holder;
        if (convertView == null) {
            holder = new ClubViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_square_team, parent, false);
            holder.icon = (CircularImageView) convertView.findViewById(R.id.decide_banner);
            holder.name = (TextView) convertView.findViewById(R.id.udm);
            convertView.setTag(holder);
            // The listener is set only when a cell is created; recycled cells keep it and take the
            // current position from the holder.
            convertView.setOnClickListener(this);
        } else {
            holder = (ClubViewHolder) convertView.getTag();
        }

        // Must be updated on every bind, since a recycled view may have shown another index.
        holder.position = position;
        if (position < clubs.size()) {
            ImageLoader.display(clubs.get(position).getIcon(), holder.icon);
            holder.name.setText(clubs.get(position).getName());
        } else {
            // 最后一格换成加入俱乐部的图标
            holder.name.setText(R.string.join_club);

            // The join cell swaps the child at index 0 of the cell layout for a plain ImageView
            // that copies the old icon's layout params and id, so the icon must be the layout's
            // first child.
            ImageView moreIcon = new ImageView(parent.getContext());
            moreIcon.setLayoutParams(holder.icon.getLayoutParams());
            moreIcon.setId(holder.icon.getId());
            moreIcon.setImageResource(R.drawable.ic_more_team);
            ViewGroup iconParent = (ViewGroup) convertView;

            iconParent.removeViewAt(0);
            iconParent.addView(moreIcon, 0);
            // The holder now points at the replacement, which is why its icon field is typed
            // ImageView rather than CircularImageView.
            holder.icon = moreIcon;
        }
        return convertView;
    }

    @Override
    public final void onClick(View v) {
        ClubViewHolder holder = (ClubViewHolder) v.getTag();
        // The position is an index into this page's list only, not into all clubs.
        if (holder.position < clubs.size()) {
            context.startActivity(ClubDetailActivity.createIntent(context, clubs.get(holder.position).getClubId()));
        } else {
            context.startActivity(new Intent(context, JoinClubActivity.class));
        }
    }
}
