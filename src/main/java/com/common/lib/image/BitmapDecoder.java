package com.common.lib.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;

public final class BitmapDecoder extends com.b.a.b.b.a_2 {
	/**
	 * Creates bitmap decoder
	 */
	public BitmapDecoder() {
		super(false);
	}

	@Override
	public final Bitmap a(com.b.a.b.b.e decodingInfo) {
		// The stream is opened before the try block, so the finally block closes it on every path
		// after this point.
		InputStream imageStream = b(decodingInfo);
		com.b.a.b.b.c decodingResult;
		Bitmap decodedBitmap;
		try {
			decodingResult = a(imageStream, decodingInfo);
			imageStream = b(imageStream, decodingInfo);
			BitmapFactory.Options decodingOptions = a(decodingResult.a, decodingInfo);
			decodedBitmap = BitmapFactory.decodeStream(imageStream, null, decodingOptions);
			if (decodedBitmap == null) {
				// If decoding the stream yields null, decode again from the file path built from
				// decodingInfo.b(), with the same options.
				decodedBitmap = BitmapFactory.decodeFile(new File(com.b.a.b.d.d.FILE.c(decodingInfo.b())).getAbsolutePath(), decodingOptions);
			}
		} finally {
			com.b.a.c.c.a(imageStream);
		}

		// A null bitmap is logged and returned as null; only a decoded bitmap goes through the
		// final a(...) step.
		if (decodedBitmap == null) {
			com.b.a.c.e.d("Image can't be decoded [%s]", decodingInfo.a());
		} else {
			decodedBitmap = a(decodedBitmap, decodingInfo, decodingResult.b.a, decodingResult.b.b);
		}

		return decodedBitmap;
	}
}
