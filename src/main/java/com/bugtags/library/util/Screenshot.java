/*
 * Takes a screenshot by drawing an activity's decor view, which holds the whole window, into an
 * ARGB bitmap, then writes it to the given file as JPEG.
 */
package com.bugtags.library.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Draws an activity's window into a JPEG file.
 */
public final class Screenshot {

    private Screenshot() {
    }

    /**
     * Throws when the window has no size yet or the file can't be written.
     */
    public static void capture(Activity activity, File file) throws IOException {
        View view = activity.getWindow().getDecorView();
        // ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 window needs 8,294,400 bytes
        // until the bitmap is recycled.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            view.draw(new Canvas(bitmap));
            OutputStream out = new FileOutputStream(file);
            try {
                // Quality is 90 on a 0 to 100 scale, and JPEG has no alpha channel, so transparent
                // pixels lose their transparency.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } finally {
            // Runs in finally, so the pixel memory is freed even when drawing or writing throws.
            // The bitmap must not be used after this.
            bitmap.recycle();
        }
    }
}
