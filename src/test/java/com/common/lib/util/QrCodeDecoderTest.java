/*
 * Checks QrCodeDecoder.decodeQrCode on Bitmaps. A code encoded with ZXing is converted pixel by
 * pixel into a Bitmap and must decode back to the same text, and a plain white image must give
 * null.
 */
package com.common.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeDecoderTest {

    /**
     * Each module that is set becomes a black pixel and each one that is not set becomes white,
     * giving a high-contrast image of the matrix's exact size.
     */
    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row-major, so (x, y) goes to index y * width + x; setPixels
                // below reads them with a stride of width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Test
    public void readsTheTextOfAQrImage() throws Exception {
        // The text mixes ASCII with non-ASCII characters, so decoding must keep the UTF-8 encoding
        // intact.
        String text = "http://club.example/join?id=42&name=球迷会";
        // The CHARACTER_SET hint makes the encoder write the text as UTF-8.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
        assertEquals(text, QrCodeDecoder.decodeQrCode(toBitmap(matrix)));
    }

    @Test
    public void anImageWithoutACodeGivesNull() {
        // A 120 by 120 all-white bitmap has no code to find, so the decoder returns null rather
        // than throwing.
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertNull(QrCodeDecoder.decodeQrCode(blank));
    }
}
