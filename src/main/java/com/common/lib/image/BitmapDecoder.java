package com.common.lib.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder extends BaseImageDecoder {
	/**
	 * Creates bitmap decoder
	 */
	public BitmapDecoder() {
		super(false);
	}

	@Override
	public final Bitmap decode(ImageDecodingInfo decodingInfo) throws IOException {
		// The stream is opened before the try block, so the finally block closes it on every path
		// after this point.
		InputStream imageStream = getImageStream(decodingInfo);
		ImageFileInfo decodingResult;
		Bitmap decodedBitmap;
		try {
			decodingResult = defineImageSizeAndRotation(imageStream, decodingInfo);
			imageStream = resetStream(imageStream, decodingInfo);
			BitmapFactory.Options decodingOptions = prepareDecodingOptions(decodingResult.imageSize, decodingInfo);
			decodedBitmap = BitmapFactory.decodeStream(imageStream, null, decodingOptions);
			if (decodedBitmap == null) {
				// If decoding the stream yields null, decode again from the file path built from
				// the image URI, with the same options.
				decodedBitmap = BitmapFactory.decodeFile(new File(ImageDownloader.Scheme.FILE.crop(decodingInfo.getImageUri())).getAbsolutePath(), decodingOptions);
			}
		} finally {
			IoUtils.closeSilently(imageStream);
		}

		// A null bitmap is logged and returned as null; only a decoded bitmap goes through the
		// exact scale and orientation step.
		if (decodedBitmap == null) {
			L.e("Image can't be decoded [%s]", decodingInfo.getImageKey());
		} else {
			decodedBitmap = considerExactScaleAndOrientatiton(decodedBitmap, decodingInfo, decodingResult.exif.rotation,
					decodingResult.exif.flipHorizontal);
		}

		return decodedBitmap;
	}
}
