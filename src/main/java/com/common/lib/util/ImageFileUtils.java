/*
 * Turns image URIs into file system paths and straightens bitmaps by their EXIF orientation.
 * getPath dispatches on document authority or URI scheme and reads the media store data column
 * through queryDataColumn; rotateBitmap reads the angle with readRotation and rotates only when it
 * is nonzero.
 */
package com.common.lib.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.IOException;

public final class ImageFileUtils {

	/**
	 * Maps the EXIF orientation tag to 90, 180 or 270 degrees; any other value, including mirrored
	 * orientations or a missing tag, and any IOException, yield 0.
	 */
	public static int readRotation(String path) {
		int degree = 0;
		if (path.startsWith("file://"))
			path = path.substring(7);
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Returns the same bitmap when no rotation is needed or rotation fails; otherwise a new,
	 * filtered bitmap rotated by the EXIF angle.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, String path) {
		int degree = readRotation(path);
		if (degree == 0)
			return bitmap;
		try {
			/* 旋转图片 动作 */
			Matrix m = new Matrix();
			// 根据旋转角度，生成旋转矩阵
			m.postRotate(degree);
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), m, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@SuppressWarnings("deprecation")
	public static String getPath(final Context context, final Uri uri) {
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		// DocumentProvider
		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
			// ExternalStorageProvider
			if (uri.getAuthority().equals(
					"com.android.externalstorage.documents")) {
				// An id such as "primary:DCIM/a.jpg" gives type "primary" and a path under the
				// primary external storage directory; other volumes fall through to null.
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(":");
				final String type = split[0];
				if ("primary".equalsIgnoreCase(type))
					return Environment.getExternalStorageDirectory() + "/"
							+ split[1];
			} else if (uri.getAuthority().equals(
					"com.android.providers.downloads.documents")) {
				final String id = DocumentsContract.getDocumentId(uri);
				// The document id must be numeric; Long.valueOf throws NumberFormatException
				// otherwise.
				final Uri contentUri = ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(id));
				return queryDataColumn(context, contentUri, null, null);
			} else if (uri.getAuthority().equals(
					"com.android.providers.media.documents")) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(":");
				final String type = split[0];
				Uri contentUri = null;
				// The id prefix picks the image, video or audio collection, and the part after the
				// colon is matched against _id.
				if ("image".equals(type))
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				else if ("video".equals(type))
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				else if ("audio".equals(type))
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				return queryDataColumn(context, contentUri, "_id=?", new String[] {
						split[1] });
			}
		} else if (uri.getScheme().equalsIgnoreCase("content")) {
			// Return the remote address
			if (uri.getAuthority().equals("com.google.android.apps.photos.content"))
				return uri.getLastPathSegment();
			// Other content URIs are queried for their data column directly.
			return queryDataColumn(context, uri, null, null);
		} else if (uri.getScheme().equalsIgnoreCase("file"))
			return uri.getPath();
		// Unmatched document authorities and other schemes end here.
		return null;
	}

	/**
	 * Reads the data column of the first matching row; no cursor, no rows or any exception give
	 * null, and the cursor is closed in every case.
	 */
	private static String queryDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		Cursor cursor = null;
		String column = MediaStore.Images.Media.DATA;
		String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(columnIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}
}
