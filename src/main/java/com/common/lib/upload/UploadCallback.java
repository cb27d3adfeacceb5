/*
 * Receives how an upload ended: success with the reply text, failure, or cancellation.
 */
package com.common.lib.upload;

/**
 * Told how an {@link UploadAsyncTask} ended, on the main thread.
 */
public interface UploadCallback {
	/**
	 * @param json the body of the server's 200 reply
	 */
	void onSuccess(String json);

	/** The upload could not be sent, or the server did not answer 200. */
	void onFailure();

	void onCancel();
}
