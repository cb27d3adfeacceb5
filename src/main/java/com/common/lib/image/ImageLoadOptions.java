/*
 * Post-processes a loaded bitmap for an ImageView: it forwards the load to an optional wrapped
 * listener, rotates file URIs through ImageFileUtils, scales the bitmap to the view's size, then
 * clips it to a rounded rectangle and sets it on the view. The size comes from the measured view,
 * else from its layout params; with neither, the bitmap is shown without scaling or rounding. The
 * corner radius is fixed at construction, and setListener returns this for chaining.
 */
package com.common.lib.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import com.common.lib.util.ImageFileUtils;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class ImageLoadOptions extends SimpleImageLoadingListener {
	private int cornerRadius = 8;
	private ImageLoadingListener listener;

	/** Default corner radius (8 pixels) */
	public ImageLoadOptions() {}

	public ImageLoadOptions(ImageView view) {
		// Half the layout width, so a square view gets a circle; the view must already have layout
		// params.
		cornerRadius = view.getLayoutParams().width / 2;
	}

	public final ImageLoadOptions setListener(ImageLoadingListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		int desiredWidth = -1;
		int desiredHeight = -1;

		if (listener != null) {
			// The wrapped listener runs first, before any processing, and even when the bitmap is
			// null.
			listener.onLoadingComplete(imageUri, view, loadedImage);
		}

		if (loadedImage != null && view instanceof ImageView) {
			ImageView iv = (ImageView) view;
			desiredWidth = iv.getWidth();
			desiredHeight = iv.getHeight();

			// Falls back to the layout params when the view has not been measured yet.
			if (desiredWidth <= 0 || desiredHeight <= 0) {
				desiredWidth = iv.getLayoutParams().width;
				desiredHeight = iv.getLayoutParams().height;
			}

			if (desiredWidth <= 0 || desiredHeight <= 0) {
				if (imageUri.startsWith("file")) {
					Bitmap rotateBmp = ImageFileUtils.rotateBitmap(loadedImage, imageUri);
					if (rotateBmp != null) {
						iv.setImageBitmap(rotateBmp);
					}
				} else {
					iv.setImageBitmap(loadedImage);
				}
				return;
			}

			Bitmap rotateBmp = loadedImage;
			if (imageUri.startsWith("file")) {
				rotateBmp = ImageFileUtils.rotateBitmap(loadedImage, imageUri);
			}
			if (rotateBmp != null) {
				ImageView.ScaleType scaleType = iv.getScaleType();
				Bitmap srcBmp = rotateBmp;

				if (scaleType == ImageView.ScaleType.CENTER_CROP) {
					int viewWidth = desiredWidth - iv.getPaddingLeft() - iv.getPaddingRight();
					int viewHeight = desiredHeight - iv.getPaddingTop() - iv.getPaddingBottom();

					Matrix matrix = new Matrix();
					int width = rotateBmp.getWidth(), height = rotateBmp.getHeight();

					float scale;
					int dx = 0, dy = 0;
					// Scales the bitmap so it covers the padded area, then crops the centre. For
					// example, a 200x100 bitmap in a 100x100 view gives 200*100 > 100*100, so
					// scale = 1 and dx = -50, and the crop starts at x=50 and is 100x100.
					if (width * viewHeight > viewWidth * height) {
						scale = (float) viewHeight / (float) height;
						dx = Math.round((viewWidth - width * scale) * 0.5f);
					} else {
						scale = (float) viewWidth / (float) width;
						dy = Math.round((viewHeight - height * scale) * 0.5f);
					}

					matrix.setScale(scale, scale);
					srcBmp = Bitmap.createBitmap(rotateBmp, 0, 0, width, height, matrix, true);
					if (dx != 0 || dy != 0) {
						srcBmp = Bitmap.createBitmap(srcBmp, Math.abs(dx), Math.abs(dy), viewWidth, viewHeight);
					}
				} else {
					if (srcBmp != null) {
						int width = srcBmp.getWidth(), height = srcBmp.getHeight();
						Matrix matrix = new Matrix();
						// Other scale types stretch the bitmap to the full view size, padding
						// included, without keeping the aspect ratio.
						matrix.postScale((float) desiredWidth / width, (float) desiredHeight / height);
						srcBmp = Bitmap.createBitmap(rotateBmp, 0, 0, width, height, matrix, true);
					}
				}

				final int cornerRadius = this.cornerRadius;
				final Bitmap roundBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(roundBitmap);

				final int color = 0xff424242;
				final Paint paint = new Paint();
				final Rect rect = new Rect(0, 0, srcBmp.getWidth(), srcBmp.getHeight());
				final RectF rectF = new RectF(rect);
				final float roundPixels = cornerRadius;

				paint.setAntiAlias(true);
				canvas.drawARGB(0, 0, 0, 0);
				paint.setColor(color);
				// Draws an opaque rounded rectangle on a transparent canvas; SRC_IN then keeps the
				// bitmap's pixels only where that shape was drawn, which rounds the corners.
				canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);

				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(srcBmp, rect, rect, paint);

				iv.setImageBitmap(roundBitmap);
			}
		}
	}
}
