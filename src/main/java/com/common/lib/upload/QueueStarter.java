/*
 * Runnable that starts a new UploadThread on the queue each time it runs.
 */
package com.common.lib.upload;

final class QueueStarter implements Runnable {

	final BaseUploader queue;
	
	QueueStarter(BaseUploader queue) {
		super();
		this.queue = queue;
	}

	@Override
	public final void run() {
		new UploadThread(this.queue).start();
	}
}
