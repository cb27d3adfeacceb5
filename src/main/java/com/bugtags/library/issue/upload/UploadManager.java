/*
 * Operations for submitting, removing and cancelling upload tasks, and for getting the current
 * one.
 */
package com.bugtags.library.issue.upload;

public interface UploadManager {
	void submit(UploadTask task);

	void remove(UploadTask task);

	void cancel(UploadTask task);

	UploadTask current();
}
