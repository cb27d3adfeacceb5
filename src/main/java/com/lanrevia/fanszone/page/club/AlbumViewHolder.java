package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Album;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

final class AlbumViewHolder extends BaseViewHolder {
    @BindView(id = R.id.clubalbum_cover_imageview)
    private ImageView cover;
    @BindView(id = R.id.clubalbum_name_textview)
    private TextView name;
    @BindView(id = R.id.clubalbum_number_textview)
    private TextView number;
    @BindView(id = R.id.clubalbum_time_textview)
    private TextView time;

    public AlbumViewHolder(View itemView, EventCallback callback) {
        super(itemView, callback);
    }

    @Override
    public final void onRecycled() {
        // Clears the old cover so a reused row does not show the previous album while the new
        // image loads.
        this.cover.setImageResource(0);
    }

    @Override
    public final void bind(Context context, int position, Object data) {
        Album album = (Album) data;
        ImageLoader.display(album.getCover(), this.cover);
        // The count goes through String.valueOf because TextView.setText(int) would treat the
        // number as a resource id.
        this.number.setText(String.valueOf(album.getNumber()));
        this.time.setText(album.getTime());
        this.name.setText(album.getName());
    }
}
