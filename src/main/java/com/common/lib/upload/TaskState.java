/*
 * Upload lifecycle states; a new UploadTask starts WAITING, or SUCCEEDED for remote urls.
 */
package com.common.lib.upload;

public enum TaskState {
	WAITING, PENDING, UPLOADING, SUCCEEDED, FAILED, CANCELLING, CANCELLED
}
