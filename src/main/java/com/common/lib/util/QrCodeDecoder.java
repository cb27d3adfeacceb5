package com.common.lib.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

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
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)));
            Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            QRCodeReader qrReader = new QRCodeReader();

            result = qrReader.decode(binaryBitmap, hints).getText();
        } catch (Exception e) {
        }
        return result;
    }
}
