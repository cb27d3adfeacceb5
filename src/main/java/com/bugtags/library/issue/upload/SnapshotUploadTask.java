/*
 * Uploads one snapshot image file as a multipart POST to /files/upload, with type set to snapshot.
 * The response listener writes the returned key or error code back onto this task.
 */
package com.bugtags.library.issue.upload;

import com.bugtags.library.http.CachedHttp;
import com.bugtags.library.http.HttpRequest;
import com.bugtags.library.http.HttpRequestBuilder;
import com.bugtags.library.http.MultipartRequest;
import com.bugtags.library.issue.ImageInfo;
import com.bugtags.library.issue.Issue;

import java.io.File;

public final class SnapshotUploadTask extends UploadTask {
	private ImageInfo issue;
	/**
	 * Package-private so the snapshot listener can fill it in; it stays null until a ret 0 reply
	 * arrives.
	 */
	String key;
	/**
	 * Stays zero until a reply carries a nonzero ret.
	 */
	int errorCode;

	public SnapshotUploadTask(Issue issue, ImageInfo image) {
		super(issue);
		this.issue = image;
	}

	public String getKey() {
		return key;
	}

	@Override
	public void execute(UploadCallback callback) {
		// A cancelled task returns without sending anything, so its callback is never called.
		if (isCancelled()) {
			return;
		}

		HttpRequest httpRequest = new HttpRequestBuilder().setPath(
				"/files/upload").usePost().build();

		MultipartRequest request = new MultipartRequest(
				httpRequest, new SnapshotResponseListener(this,
						callback), new SnapshotErrorListener(
						this, callback));

		request.addStringPart("type", "snapshot");
		request.addFilePart("file", new File(issue.getFilePath()));

		CachedHttp.addRequest(request);
	}

	public ImageInfo getIssue() {
		return issue;
	}

	public int getErrorCode() {
		return errorCode;
	}

}
