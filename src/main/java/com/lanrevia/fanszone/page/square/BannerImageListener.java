/*
 * Resizes the square's interaction banner image after its bitmap loads, so the image keeps the
 * bitmap's aspect ratio at the width the view already has.
 */
package com.lanrevia.fanszone.page.square;

import android.graphics.Bitmap;
import android.view.View;

final class BannerImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final SquareFragment fragment;

    BannerImageListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A missing bitmap, or one of zero width, is ignored. The width check also keeps the next
        // line from dividing by zero.
        if (loadedImage == null || loadedImage.getWidth() == 0) {
            return;
        }
        // Worked example: a view 1080 pixels wide showing a 750 by 300 bitmap gets a height of
        // 1080 * 300 / 750 = 432 pixels. Integer division truncates any remainder.
        int h = fragment.interactionImage.getWidth() * loadedImage.getHeight() / loadedImage.getWidth();
        fragment.interactionImage.getLayoutParams().height = h;
        // Setting the layout params alone does not resize the view; requestLayout makes the new
        // height take effect.
        fragment.interactionImage.requestLayout();
    }
}
