/*
 * Shows a club's albums in a list, with a header row first for admins. Item count, view type and
 * item lookup all read the fragment's isAdmin and adminOffset fields, so adapter positions are the
 * album list indices shifted by adminOffset. Header rows use the add-album layout; all other rows
 * are bound as albums.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import com.lanrevia.fanszone.R;

import com.lanrevia.fanszone.bean.Album;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;
import com.lanrevia.fanszone.widget.SimpleViewHolder;

final class AlbumAdapter extends BaseRecyclerAdapter {
    final AlbumListFragment fragment;

    public AlbumAdapter(AlbumListFragment albumListFragment, Context context) {
        super(context);
        this.fragment = albumListFragment;
    }

    @Override
    public final int getItemCount() {
        // Extra rows come from the fragment's adminOffset, read on every call, so the count
        // follows it if it changes.
        return super.getItemCount() + this.fragment.adminOffset;
    }

    // For admins the first row is a header instead of an album.
    @Override
    public final int getItemViewType(int position) {
        return (position != 0 || !this.fragment.isAdmin) ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            holder = new SimpleViewHolder(this.inflater.inflate(R.layout.item_album_add, parent, false), this.itemClickListener);
        } else {
            holder = new AlbumViewHolder(this.inflater.inflate(R.layout.item_album, parent, false), this.itemClickListener);
        }
        return holder;
    }

    @Override
    public final Object getItem(int position) {
        // Maps an adapter position back to the album list, e.g. with adminOffset 1, position 3
        // reads album 2; positions inside the offset return null.
        position -= this.fragment.adminOffset;
        return position < 0 ? null : (Album) super.getItem(position);
    }
}
