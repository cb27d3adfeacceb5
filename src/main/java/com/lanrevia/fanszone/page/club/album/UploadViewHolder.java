/*
 * Draws one picker cell: it loads the local image by its file URI and shows the image's selected
 * flag on a select mark. Taps on that mark go through SelectClickListener, and the cell image is
 * cleared when the holder is recycled.
 */
package com.lanrevia.fanszone.page.club.album;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.util.FileUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

import java.io.File;

final class UploadViewHolder extends BaseViewHolder {
    final AlbumUploadActivity activity;

    @BindView(id = R.id.club_albumdetail_picture_imageview)
    private ImageView picture;

    @BindView(id = R.id.club_albumdetail_select_imageview)
    private ImageView select;

    public UploadViewHolder(AlbumUploadActivity albumUploadActivity, View view, EventCallback callback) {
        super(view, callback);

        this.activity = albumUploadActivity;
        // The select mark is always shown in this picker, and it only reacts when a callback is
        // given.
        this.select.setVisibility(View.VISIBLE);
        if (callback != null)
            this.select.setOnClickListener(new SelectClickListener(this, callback));
    }

    @Override
    public final void onRecycled() {
        // Clearing the image keeps a reused cell from showing the previous picture while the next
        // one loads.
        this.picture.setImageResource(0);
    }

    @Override
    public final void bind(Context context, int position, Object item) {
        AlbumImage image = (AlbumImage) item;
        ImageLoader.display(FileUtils.toUri(new File(image.getPath())), this.picture);
        // The mark's selected state follows the image's flag, so a rebind after notifyItemChanged
        // shows the toggle.
        this.select.setSelected(image.isSelected());
    }
}
