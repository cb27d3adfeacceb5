/*
 * Receives the finished task when an upload succeeds or fails.
 */
package com.bugtags.library.issue.upload;

public interface UploadCallback {

	void onSuccess(UploadTask paramBaseTask);

	void onFailure(UploadTask paramBaseTask);
}
