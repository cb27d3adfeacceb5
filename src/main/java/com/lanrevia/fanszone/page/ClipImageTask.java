/*
 * Saves the clipped image off the main thread, then, back on the UI thread, returns the clip file
 * to the caller with RESULT_OK and closes the activity.
 */
package com.lanrevia.fanszone.page;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

final class ClipImageTask extends AsyncTask<Object, Object, Object> {
	final ClipImageActivity activity;

	ClipImageTask(ClipImageActivity activity) {
		this.activity = activity;
	}

	ClipImageTask(ClipImageActivity activity, byte b) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		activity.saveClipImage();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// If saving produced no file, no result is set and the activity stays open.
		if (activity.clipFile.exists()) {
			Intent outIntent = new Intent();
			outIntent.putExtra("param_imagefile", activity.clipFile);
			activity.setResult(Activity.RESULT_OK, outIntent);
			activity.finish();
		}
	}
}
