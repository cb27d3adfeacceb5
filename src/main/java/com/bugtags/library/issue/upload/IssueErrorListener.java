/*
 * Volley error callback for an issue upload. It logs the error and reports the owning task as
 * failed to its UploadCallback, passing the task rather than the error.
 */
package com.bugtags.library.issue.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bugtags.library.util.Logger;

final class IssueErrorListener implements Response.ErrorListener {

	final IssueUploadTask owner;
	final UploadCallback callback;

	IssueErrorListener(IssueUploadTask paramIssueUploadTask,
			UploadCallback paramUploadCallback) {
		this.owner = paramIssueUploadTask;
		this.callback = paramUploadCallback;
	}

	@Override
	public void onErrorResponse(VolleyError paramVolleyError) {

		Logger.debug(this, "In onErrorResponse: " + paramVolleyError);
		this.callback.onFailure(this.owner);

	}

}
