package com.common.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.c.h;
import com.common.lib.Placeholders;
import com.common.lib.util.FileUtils;

import java.io.File;

/**
 * Static facade. init must run before any method other than getDiskCacheSize, because until then
 * imageLoader is null.
 */
public final class ImageLoader {
	private static f_2 imageLoader;
	private static d_2 defaultOptions;
	private static com.b.a.b.f.a_2 defaultListener;

	public static long getDiskCacheSize(Context context) {
		File diskCacheDir = h.a(context, true);
		return FileUtils.getSize(diskCacheDir, true);
	}

	public static File getCacheFile(String url) {
		return imageLoader.c().a(url);
	}

	public static void clearMemoryCache() {
		imageLoader.d();
	}

	public static void attachScrollPause(RecyclerView list) {
		// The fling threshold comes from the list's ViewConfiguration, so it scales with screen
		// density.
		list.addOnScrollListener(new ScrollPauseListener(imageLoader, ViewConfiguration.get(list.getContext())
				.getScaledMinimumFlingVelocity()));
	}

	/**
	 * Calling init again replaces the loader and the options. The new listener still shares the
	 * static set of URLs already shown.
	 */
	public static void init(f_2 imageLoader, d_2 defaultOptions) {
		ImageLoader.imageLoader = imageLoader;
		ImageLoader.defaultOptions = defaultOptions;
		defaultListener = new AnimateFirstDisplayListener();
	}

	public static void display(String uri, ImageView view) {
		imageLoader.a(uri, view, defaultOptions, defaultListener);
	}

	public static void displayWithPlaceholder(String uri, ImageView view, int resId) {
		d_2 options = new e_2().a(resId).b(resId).c(resId).a()
				.b().d();
		displayWithOptions(uri, view, options);
	}

	public static void displayRounded(String uri, ImageView view, int radius, int placeholder) {
		d_2 options = new e_2().a(placeholder).b(placeholder).c(placeholder).a()
				.b().c().a(new com.b.a.b.c.c(radius)).d(com.b.a.b.a.e.f)
				.d();
		displayWithOptions(uri, view, options);
	}

	public static void displayWithPlaceholderAndListener(String uri, ImageView view, int placeholder,
			ImageLoadOptions listener) {
		d_2 options = new e_2().a(placeholder).b(placeholder).c(placeholder).a()
				.b().d();
		imageLoader.a(uri, view, options, listener);
	}

	private static void displayWithOptions(String uri, ImageView view, d_2 options) {
		imageLoader.a(uri, view, options, defaultListener);
	}

	public static void displayWithListener(String url, ImageView view, com.b.a.b.f.a_2 listener) {
		imageLoader.a(url, view, defaultOptions, listener);
	}

	/**
	 * The disk file and the memory bitmap are handled separately, and either one may be absent.
	 */
	public static void removeCache(String url) {
		File cacheFile = imageLoader.c().a(url);
		if (cacheFile != null) {
			cacheFile.delete();
		}

		Bitmap cacheBitmap = imageLoader.b().a(url);
		if (cacheBitmap != null) {
			cacheBitmap.recycle();
		}
	}

	public static void displayAvatar(String url, ImageView view) {
		// The radius is half the layout width, so a square view gives a circle: 96 px wide gives
		// radius 48. MATCH_PARENT or WRAP_CONTENT widths give a negative radius.
		displayRounded(url, view, view.getLayoutParams().width / 2, Placeholders.avatar);
	}

	@SuppressWarnings("UnusedDeclaration")
	public static void displayRoundedWithPlaceholder(String url, ImageView view, int resId) {
		// Rounding here comes from the ImageLoadOptions listener, which uses half the layout
		// width, not from the display options.
		displayWithPlaceholderAndListener(url, view, resId, new ImageLoadOptions(view));
	}

	@SuppressWarnings("UnusedDeclaration")
	public static void displayWithDefaults(String url, ImageView view, com.b.a.b.f.a_2 listener) {
		// The same resource id is passed to all three builder setters a, b and c.
		d_2 options = new e_2().a(2130837718).b(2130837718).c(2130837718).a().b().d();
		imageLoader.a(url, view, options, listener);
	}
}
