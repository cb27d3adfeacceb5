package com.common.lib.util;

import android.graphics.Bitmap;

import java.util.Hashtable;

/**
 * Decode QR Code from local image.
 *
 */
public final class QrCodeDecoder {
    /**
     * Decode QR Code from image.
     *
     * @param bitmap    The image
     * @return          The decoded text. Null if cannot decode or an error occurs.
     */
    public static String decodeQrCode(Bitmap bitmap) {
        String result = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            com.google.b.c binaryBitmap = new com.google.b.c(new com.google.b.a.i(
                    new com.google.b.i(width, height, pixels)));
            Hashtable hints = new Hashtable<>();
            hints.put(com.google.b.e.CHARACTER_SET, "utf-8");
            com.google.b.b.a_2 qrReader = new com.google.b.b.a_2();

            result = qrReader.a(binaryBitmap, hints).a();
        } catch (Exception e) {
        }
        return result;
    }
}
