/*
 * Sends an Issue as a POST to /issues/, with its assembled JSON in the issue parameter, and routes
 * the reply to the issue response and error listeners.
 */
package com.bugtags.library.issue.upload;

import com.bugtags.library.http.CachedHttp;
import com.bugtags.library.http.CachedStringRequest;
import com.bugtags.library.http.HttpRequest;
import com.bugtags.library.http.HttpRequestBuilder;
import com.bugtags.library.issue.Issue;

public final class IssueUploadTask extends UploadTask {

	public IssueUploadTask(UploadManager queue) {
		super(queue);
	}

	@Override
	public void execute(UploadCallback callback) {
		// The manager given to the constructor must be an Issue, or this cast throws
		// ClassCastException.
		Issue issue = (Issue) getQueue();

		HttpRequest httpRequest = new HttpRequestBuilder().setPath(
				"/issues/").usePost().build();

		CachedStringRequest request = new CachedStringRequest(
				httpRequest, new IssueResponseListener(this, callback,
						issue), new IssueErrorListener(this,
						callback));
		request.addParam("issue", issue.assembleJson());
		CachedHttp.addRequest(request);

	}

}
