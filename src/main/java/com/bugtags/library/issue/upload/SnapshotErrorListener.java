package com.bugtags.library.issue.upload;

import com.bugtags.library.network.core.ErrorListener;
import com.bugtags.library.network.core.ErrorResponse;
import com.bugtags.library.util.Logger;

/**
 * Any network error reports the snapshot task as failed; key and errorCode are left unchanged.
 */
final class SnapshotErrorListener implements ErrorListener {

	final SnapshotUploadTask task;
	final UploadCallback callback;

	SnapshotErrorListener(SnapshotUploadTask paramSnapshotUploadTask,
			UploadCallback paramUploadCallback) {
		this.task = paramSnapshotUploadTask;
		this.callback = paramUploadCallback;
	}

	@Override
	public void onErrorResponse(ErrorResponse paramVolleyError) {
		Logger.debug(this, "MultipartRequest Error: " + paramVolleyError);
		this.callback.onFailure(this.task);

	}

}
