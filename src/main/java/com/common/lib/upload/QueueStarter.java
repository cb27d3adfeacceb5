package com.common.lib.upload;

/**
 * Starts the worker thread that drains the queue.
 */
final class QueueStarter implements Runnable {

	final UploadQueue queue;
	
	QueueStarter(UploadQueue queue) {
		super();
		this.queue = queue;
	}

	@Override
	public final void run() {
		new UploadThread(this.queue).start();
	}
}
