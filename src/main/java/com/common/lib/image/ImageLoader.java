/*
 * Static facade over a Universal Image Loader instance: init stores the loader, the default
 * display options and a shared fade-in listener, and every display method then hands a URI, an
 * ImageView and options to that loader. Variants build their own options for placeholders,
 * rounding or a caller's listener. Besides display, it exposes cache size, cache lookup and
 * clearing, per-URL removal, and pausing loads while a RecyclerView flings.
 */
package com.common.lib.image;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.common.lib.Placeholders;
import com.common.lib.R;
import com.common.lib.util.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public final class ImageLoader {
	private static com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private static DisplayImageOptions defaultOptions;
	private static ImageLoadingListener defaultListener;

	/**
	 * Gets the cache directory from StorageUtils rather than from the stored loader, so it can run
	 * before init.
	 */
	public static long getDiskCacheSize(Context context) {
		File diskCacheDir = StorageUtils.getCacheDirectory(context, true);
		return FileUtils.getSize(diskCacheDir, true);
	}

	/**
	 * Needs init to have run first; otherwise the static loader is null and this throws
	 * NullPointerException.
	 */
	public static File getCacheFile(String url) {
		return imageLoader.getDiskCache().get(url);
	}

	public static void clearMemoryCache() {
		imageLoader.clearMemoryCache();
	}

	public static void clearDiskCache() {
		imageLoader.clearDiskCache();
	}

	public static void attachScrollPause(RecyclerView list) {
		// The platform minimum fling velocity is the speed, in pixels per second, above which
		// scrolling pauses loads.
		list.addOnScrollListener(new ScrollPauseListener(imageLoader, ViewConfiguration.get(list.getContext())
				.getScaledMinimumFlingVelocity()));
	}

	public static void init(com.nostra13.universalimageloader.core.ImageLoader imageLoader,
			DisplayImageOptions defaultOptions) {
		ImageLoader.imageLoader = imageLoader;
		ImageLoader.defaultOptions = defaultOptions;
		// One listener is shared by every call that uses the default listener, so first-display
		// fades are tracked across all views.
		defaultListener = new AnimateFirstDisplayListener();
	}

	public static void display(String uri, ImageView view) {
		imageLoader.displayImage(uri, view, defaultOptions, defaultListener);
	}

	public static void displayWithPlaceholder(String uri, ImageView view, int resId) {
		// The view is cleared before each load, and the result is cached in memory only.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(resId)
				.showImageForEmptyUri(resId).showImageOnFail(resId).resetViewBeforeLoading(true)
				.cacheInMemory(true).build();
		displayWithOptions(uri, view, options);
	}

	public static void displayRounded(String uri, ImageView view, int radius, int placeholder) {
		// Unlike the plain placeholder options, this also caches on disk and rounds the corners
		// with the given radius.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
				.showImageForEmptyUri(placeholder).showImageOnFail(placeholder).resetViewBeforeLoading(true)
				.cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(radius))
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		displayWithOptions(uri, view, options);
	}

	public static void displayWithPlaceholderAndListener(String uri, ImageView view, int placeholder,
			ImageLoadOptions listener) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
				.showImageForEmptyUri(placeholder).showImageOnFail(placeholder).resetViewBeforeLoading(true)
				.cacheInMemory(true).build();
		// The ImageLoadOptions is the loading listener, so it scales and rounds the bitmap after
		// the load, and the default fade-in listener is not used.
		imageLoader.displayImage(uri, view, options, listener);
	}

	private static void displayWithOptions(String uri, ImageView view, DisplayImageOptions options) {
		imageLoader.displayImage(uri, view, options, defaultListener);
	}

	public static void displayWithListener(String url, ImageView view, ImageLoadingListener listener) {
		imageLoader.displayImage(url, view, defaultOptions, listener);
	}

	public static void removeCache(String url) {
		File cacheFile = imageLoader.getDiskCache().get(url);
		// Deletes the disk copy if one exists, then removes the memory entry under the same URL
		// key.
		if (cacheFile != null) {
			cacheFile.delete();
		}

		imageLoader.getMemoryCache().remove(url);
	}

	public static void displayAvatar(String url, ImageView view) {
		// The radius is half the layout width, which gives a circle for a square view.
		displayRounded(url, view, view.getLayoutParams().width / 2, Placeholders.avatar);
	}

	@SuppressWarnings("UnusedDeclaration")
	public static void displayRoundedWithPlaceholder(String url, ImageView view, int resId) {
		// ImageLoadOptions(view) takes its corner radius from half the view's layout width.
		displayWithPlaceholderAndListener(url, view, resId, new ImageLoadOptions(view));
	}

	@SuppressWarnings("UnusedDeclaration")
	public static void displayWithDefaults(String url, ImageView view, ImageLoadingListener listener) {
		// The same resource id is shown while loading, for an empty URI and on failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_default)
				.showImageForEmptyUri(R.drawable.image_default).showImageOnFail(R.drawable.image_default).resetViewBeforeLoading(true)
				.cacheInMemory(true).build();
		imageLoader.displayImage(url, view, options, listener);
	}
}
