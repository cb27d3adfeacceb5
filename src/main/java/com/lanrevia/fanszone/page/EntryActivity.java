/*
 * Launch screen. onCreate shows the splash drawable as the whole content, starts the crash and
 * feedback reporter with location, performance and network options, then runs SplashRunnable on a
 * new thread. startNextPage opens the guide until it has been completed once, otherwise the main
 * screen. It then finishes this activity so back does not return to the splash. saveLauncherIcon
 * caches the app icon as a PNG and publishes its path in AppGlobals.
 */
package com.lanrevia.fanszone.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.bugtags.library.Bugtags;
import com.bugtags.library.StartOptions;
import com.bugtags.library.StartOptionsBuilder;
import com.common.lib.util.IoUtils;
import com.lanrevia.fanszone.AppGlobals;
import com.lanrevia.fanszone.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class EntryActivity extends BaseActivity {

	// 把启动图标保存到缓存目录
	void saveLauncherIcon() {
		BufferedOutputStream out = null;
		// The path is published even when the file already exists; in that case the rendering
		// below is skipped.
		AppGlobals.launcherIconPath = getCacheDir() + "/lancher.png";
		if (!new File(AppGlobals.launcherIconPath).exists()) {
			Drawable drawable;
			if (Build.VERSION.SDK_INT >= 16) {
				// From API 16, the extra-extra-high density variant of the icon is requested.
				drawable = getResources().getDrawableForDensity(R.drawable.ic_launcher, DisplayMetrics.DENSITY_XXHIGH);
			} else {
				drawable = getResources().getDrawable(R.drawable.ic_launcher);
			}
			Bitmap bitmap;
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else {
				// Non-bitmap drawables are drawn into a new bitmap of their intrinsic size,
				// falling back to their bounds; a non-opaque one gets ARGB_8888 to keep alpha.
				int width = drawable.getIntrinsicWidth();
				int height = drawable.getIntrinsicHeight();
				if (width <= 0 || height <= 0) {
					Rect bounds = drawable.getBounds();
					width = bounds.width();
					height = bounds.height();
				}
				if (width > 0 && height > 0) {
					bitmap = Bitmap.createBitmap(width, height,
							drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
					drawable.draw(new Canvas(bitmap));
				} else {
					bitmap = null;
				}
			}
			try {
				out = new BufferedOutputStream(new FileOutputStream(AppGlobals.launcherIconPath));
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			} catch (Exception e) {
				// Errors abandon the save silently, and the stream is still closed in finally.
				return;
			} finally {
				IoUtils.closeQuietly(out);
			}
		}
	}

	void startNextPage() {
		startActivity(!GuideActivity.isGuideShown(this) ? new Intent(this, GuideActivity.class)
				: new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = new View(this);
		v.setBackgroundResource(R.drawable.splash);
		setContentView(v);

		StartOptionsBuilder config = new StartOptionsBuilder().enableLocation()
				.enableFeedback()
				.enableCrash()
				.enablePerformance()
				.enableNetwork();
		StartOptions options = new StartOptions(config);
		Bugtags.start("", getApplication(), options);

		new Thread(new SplashRunnable(this)).start();
	}

}
