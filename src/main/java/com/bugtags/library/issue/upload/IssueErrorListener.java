package com.bugtags.library.issue.upload;

import com.bugtags.library.network.core.ErrorListener;
import com.bugtags.library.network.core.ErrorResponse;
import com.bugtags.library.util.Logger;

/**
 * Any transport-level error is reported to the callback as a failure of the owning issue task.
 */
final class IssueErrorListener implements ErrorListener {

	final IssueUploadTask owner;
	final UploadCallback callback;

	IssueErrorListener(IssueUploadTask paramIssueUploadTask,
			UploadCallback paramUploadCallback) {
		this.owner = paramIssueUploadTask;
		this.callback = paramUploadCallback;
	}

	@Override
	public void onErrorResponse(ErrorResponse paramVolleyError) {

		Logger.debug(this, "In onErrorResponse: " + paramVolleyError);
		this.callback.onFailure(this.owner);

	}

}
