/*
 * Volley error callback for a snapshot upload. It logs the error and reports the task as failed,
 * leaving the task's key and errorCode unchanged.
 */
package com.bugtags.library.issue.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bugtags.library.util.Logger;

final class SnapshotErrorListener implements Response.ErrorListener {

	final SnapshotUploadTask task;
	final UploadCallback callback;

	SnapshotErrorListener(SnapshotUploadTask paramSnapshotUploadTask,
			UploadCallback paramUploadCallback) {
		this.task = paramSnapshotUploadTask;
		this.callback = paramUploadCallback;
	}

	@Override
	public void onErrorResponse(VolleyError paramVolleyError) {
		Logger.debug(this, "MultipartRequest Error: " + paramVolleyError);
		this.callback.onFailure(this.task);

	}

}
