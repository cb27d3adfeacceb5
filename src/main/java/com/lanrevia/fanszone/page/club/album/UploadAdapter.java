/*
 * Creates the picker grid's cells for AlbumUploadActivity. The items and click listener come from
 * the activity through BaseRecyclerAdapter, and binding is done by UploadViewHolder.
 */
package com.lanrevia.fanszone.page.club.album;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.lanrevia.fanszone.R;

import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;

final class UploadAdapter extends BaseRecyclerAdapter<AlbumImage> {
    final AlbumUploadActivity activity;

    public UploadAdapter(AlbumUploadActivity albumUploadActivity, Context context) {
        super(context);
        this.activity = albumUploadActivity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_club_album_pictrue, parent, false);
        // Each cell is a square of activity.itemSize pixels, so onCreate must compute that size
        // before the adapter is attached.
        view.setLayoutParams(new GridLayoutManager.LayoutParams(activity.itemSize, activity.itemSize));
        return new UploadViewHolder(activity, view, this.itemClickListener);
    }
}
