/*
 * Parsed upload response; on success its url is copied into the task.
 */
package com.common.lib.upload;

public interface UploadResult {
	String getUrl();
}
