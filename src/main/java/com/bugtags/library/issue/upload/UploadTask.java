/*
 * Base class for uploads that holds its manager and a cancel flag. Subclasses send the request in
 * execute and report the result through the callback; cancel only sets the flag.
 */
package com.bugtags.library.issue.upload;

public abstract class UploadTask {
	private boolean cancelled;
	private UploadManager queue;

	public UploadTask(UploadManager q) {
		queue = q;
	}

	public abstract void execute(UploadCallback callback);

	public final void cancel() {
		cancelled = true;
	}

	public final boolean isCancelled() {
		return cancelled;
	}

	public final UploadManager getQueue() {
		return queue;
	}

}
