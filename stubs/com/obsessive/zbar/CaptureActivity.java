/*
 * Stand-in for the camera QR scanner's page (com.obsessive.zbar), which can't be had here. Plain
 * device stand-in: there is no camera, so no code is ever read from a preview and no camera error
 * is reported either; the page stays open for the app's own scan-from-image path.
 */
package com.obsessive.zbar;

import android.widget.Toast;

import com.common.lib.ui.BindingActivity;
import com.common.lib.ui.CustomActionBar;

/**
 * Scanner page with the app's action bar; subclasses handle what is read.
 */
public class CaptureActivity extends BindingActivity {

	/** The page's action bar. */
	public final CustomActionBar a() {
		return getCustomActionBar();
	}

	/** Stops looking for codes in the camera preview; there is none to stop. */
	public final void b() {
	}

	/** Shows a short message. */
	public final void a(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	/** A code was read; subclasses act on its text. */
	public void a(String result) {
	}

	/** The camera could not be opened; subclasses tell the user. */
	public void a(Exception e) {
	}
}
