/*
 * Volley success callback for an issue upload that turns the ret code in the JSON reply into
 * success or failure for the owning task.
 */
package com.bugtags.library.issue.upload;

import com.android.volley.Response;
import com.bugtags.library.issue.Issue;
import com.bugtags.library.util.JsonObject2;
import com.bugtags.library.util.Logger;

final class IssueResponseListener implements Response.Listener {

	final IssueUploadTask owner;
	final UploadCallback callback;
	final Issue issue;

	IssueResponseListener(IssueUploadTask paramIssueUploadTask,
			UploadCallback paramUploadCallback, Issue paramIssue) {
		this.owner = paramIssueUploadTask;
		this.callback = paramUploadCallback;
		this.issue = paramIssue;
	}

	@Override
	public void onResponse(Object response) {
		// The request must deliver a JsonObject2, or this cast throws ClassCastException.
		JsonObject2 localObject = (JsonObject2) response;
		Logger.debug(this, "In onResponse: " + localObject);

		if (localObject.has("ret")) {
			int i = localObject.getInt("ret");

			if (i == 0) {
				callback.onSuccess(this.owner);
			} else if ((i == 100401)
					|| (i == 100505)
					|| (i == 100301)
					|| (i == 100303)) {

				// For these four codes, the issue's files are also deleted after the failure is
				// reported, so they are not kept for another try.
				callback.onFailure(this.owner);
				Logger.debug(this, "ERROR_CREATE_REPEAT Remove: call " + this.callback);
				issue.deleteFiles();

			} else {
				// Any other code fails this try and keeps the files for the next one.
				callback.onFailure(this.owner);
			}

		} else {
			// A reply with no ret field also counts as a failure.
			callback.onFailure(this.owner);
		}
	}

}
