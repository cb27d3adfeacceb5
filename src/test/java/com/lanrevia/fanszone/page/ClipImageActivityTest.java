/*
 * Writes a blank 200×200 PNG to the cache folder and opens ClipImageActivity on it, then presses
 * its submit view. Once the activity is finishing, it checks the result that was set: RESULT_OK,
 * plus a non-empty CLIP_<digits>.jpg in the activity's cache folder under the param_imagefile
 * extra.
 */
package com.lanrevia.fanszone.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lanrevia.fanszone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * S5: cropping an image hands back a CLIP_ file in the cache folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipImageActivityTest {
	@Test
	public void usingTheCropReturnsTheClippedFile() throws Exception {
		File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class,
				ClipImageActivity.newIntent(RuntimeEnvironment.getApplication(), image)).setup().get();
		clip.findViewById(R.id.session_submit).performClick();
		// waitFor runs the main looper between checks, so work posted back by the crop gets to run
		// before isFinishing is read.
		StartSupport.waitFor("the crop", clip::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
		File result = (File) shadowOf(clip).getResultIntent().getSerializableExtra("param_imagefile");
		assertEquals(clip.getCacheDir(), result.getParentFile());
		assertTrue(result.getName().matches("CLIP_\\d+\\.jpg") && result.length() > 0);
	}
}
