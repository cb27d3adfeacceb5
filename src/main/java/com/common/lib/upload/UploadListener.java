/*
 * Receives each changed task through CallbackHandler on that handler's Looper thread.
 */
package com.common.lib.upload;

public interface UploadListener {
	void onTaskChanged(UploadTask task);
}
