/*
 * Crop screen for a picked image file passed in as an extra. onCreate checks the file, decodes it
 * downsampled to fit the screen and shows it in the clip view. The submit button starts a
 * ClipImageTask, and the repick button just closes the screen. saveClipImage turns the current
 * crop into a JPEG in the cache directory and records that file in clipFile.
 */
package com.lanrevia.fanszone.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.widget.ClipImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipImageActivity extends BaseActivity {
	private File imageFile;
	@BindView(id = R.id.session_clipImageView) ClipImageView mClipImageView;
	File clipFile;

	public static Intent newIntent(Context context, File imageFile) {
		Intent intent = new Intent(context, ClipImageActivity.class);
		intent.putExtra("param_imagefile", imageFile);
		return intent;
	}

	// 将裁剪后的图片以JPEG格式写入缓存目录
	void saveClipImage() {
		Bitmap bitmap = mClipImageView.clip();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		byte[] data = baos.toByteArray();
		FileOutputStream fos = null;
		// The millisecond timestamp gives each crop a new file name. clipFile is assigned before
		// writing, so it names the file even when the write below fails, and such failures are
		// only printed.
		clipFile = new File(getCacheDir(), "CLIP_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
		try {
			if (!clipFile.exists()) {
				clipFile.createNewFile();
			}
			fos = new FileOutputStream(clipFile);
			fos.write(data, 0, data.length);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@OnClick(ids = R.id.session_repick)
	private void repick() {
		finish();
	}

	@OnClick(ids = R.id.session_submit)
	private void submit() {
		new ClipImageTask(this).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageFile = (File) getIntent().getSerializableExtra("param_imagefile");
		// A missing file, or a path that is not a regular file, ends the screen before any layout
		// is set.
		if (imageFile == null || !imageFile.exists() || !imageFile.isFile()) {
			showLongToast(R.string.message_clip_image_load_fail);
			finish();
			return;
		}
		getCustomActionBar().setTitle(R.string.title_session_fragment);
		setContentView(R.layout.activity_clip_image);
		try {
			int imageWidth, imageHeight;
			int sampleSize = 1;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// The first decode only reads the dimensions, so the full image is not loaded to
			// measure it.
			BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
			imageWidth = opts.outWidth;
			imageHeight = opts.outHeight;
			int screenWidth = getResources().getDisplayMetrics().widthPixels;
			int screenHeight = getResources().getDisplayMetrics().heightPixels;
			// Halves both sides until the image fits the screen and stays within 640×960 pixels of
			// area. Example: 4000×3000 on a 1080×1920 screen becomes 2000×1500, then 1000×750.
			// That fits the screen but exceeds 614400 pixels, so it becomes 500×375, giving a
			// sampleSize of 8.
			while (imageWidth > screenWidth || imageHeight > screenHeight || (imageWidth * imageHeight) > (640 * 960)) {
				sampleSize = sampleSize << 1;
				imageWidth = imageWidth >> 1;
				imageHeight = imageHeight >> 1;
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = sampleSize;
			Bitmap m = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
			mClipImageView.setImageBitmap(m);
		} catch (Exception e) {
			e.printStackTrace();
			showLongToast(R.string.message_clip_image_load_fail);
			finish();
			return;
		}
	}
}
