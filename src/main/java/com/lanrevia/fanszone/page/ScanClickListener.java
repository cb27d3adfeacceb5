/*
 * Opens an image picker for a QR code picture; the result comes back to ScanQRCodeActivity under
 * REQUEST_PICK_IMAGE.
 */
package com.lanrevia.fanszone.page;

import android.view.View;

import com.common.lib.util.IntentUtils;

final class ScanClickListener implements View.OnClickListener {
	final ScanQRCodeActivity activity;

	ScanClickListener(ScanQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivityForResult(IntentUtils.createPickImageIntent(), ScanQRCodeActivity.REQUEST_PICK_IMAGE);
	}
}
