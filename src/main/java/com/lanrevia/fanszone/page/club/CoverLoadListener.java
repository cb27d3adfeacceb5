/*
 * After a news cover finishes loading, switches it to center-crop and sizes it by shape. A
 * wider-than-tall bitmap gets layout weight 2 and imageSize height; a portrait or square one gets
 * weight 1 and imageHeight. A null bitmap keeps the size set in bind.
 */
package com.lanrevia.fanszone.page.club;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class CoverLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final NewsViewHolder holder;

    CoverLoadListener(NewsViewHolder newsViewHolder) {
        this.holder = newsViewHolder;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                view.setLayoutParams(new LinearLayout.LayoutParams(0, this.holder.fragment.imageSize, 2.0f));
            } else {
                view.setLayoutParams(new LinearLayout.LayoutParams(0, this.holder.fragment.imageHeight, 1.0f));
            }
        }
    }
}
