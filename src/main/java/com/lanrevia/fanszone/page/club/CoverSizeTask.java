package com.lanrevia.fanszone.page.club;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class CoverSizeTask implements Runnable {
    final ImageLoadListener listener;
    private final View view;
    private final Bitmap bitmap;

    CoverSizeTask(ImageLoadListener imageLoadListener, View view, Bitmap bitmap) {
        this.listener = imageLoadListener;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        ((ImageView) this.view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (this.bitmap != null) {
            android.widget.LinearLayout.LayoutParams layoutParams;
            // Landscape images get twice the weight of portrait ones.
            if (this.bitmap.getWidth() > this.bitmap.getHeight()) {
                // Width 0 with a weight shares width by weight, so a landscape cover beside a
                // portrait one takes two thirds; height comes from the holder's singleImageSize.
                layoutParams = new LinearLayout.LayoutParams(0, this.listener.holder.singleImageSize, 2.0f);
            } else {
                // Portrait covers take their height from the holder's spacing value.
                layoutParams = new LinearLayout.LayoutParams(0, this.listener.holder.spacing, 1.0f);
            }
            this.view.setLayoutParams(layoutParams);
        }
    }
}
