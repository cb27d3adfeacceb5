/*
 * Worker thread that takes items from the queue, resolves each task's file and starts an upload
 * for tasks still PENDING. An item that is not an UploadTask ends the loop and the thread.
 */
package com.common.lib.upload;

import android.os.AsyncTask;
import android.os.Looper;

final class UploadThread extends Thread {

	final BaseUploader queue;

	UploadThread(BaseUploader queue) {
		super();
		this.queue = queue;
	}

	@Override
	public final void run() {
		// Gives this worker a Looper, which code that creates Handlers on this thread needs.
		Looper.prepare();
		
		for (;;) {
			UploadTask task = null;
			try {
				Object item = queue.workQueue.take();
				if (item instanceof UploadTask) {
					task = (UploadTask) item;
				} else {
					break;
				}
				
				// A file that is missing or gone is resolved again; if that throws, the task
				// fails, the count drops and the next task is scheduled.
				if (task.file == null || !task.file.exists()) {
					try {
						task.file = this.queue.resolveFile(task);
					} catch (Exception e) {
						e.printStackTrace();
						
						this.queue.sendState(task, TaskState.FAILED);
						task.uploader = null;
						synchronized (this.queue) {
							this.queue.activeCount--;
						}
						
						this.queue.scheduleNext();
						continue;
					}
				}
				
				// Only a task still PENDING is started, and the task's lock is held across the
				// check and the start.
				synchronized(task) {
					if (task.getState() == TaskState.PENDING) {
						TaskCallback callback = new TaskCallback(this, task);
						UploadAsyncTask uploader = this.queue.createUploadTask(this.queue.context, task.file, callback);
						
						if (uploader.getStatus() == AsyncTask.Status.PENDING) {
							uploader.execute();
						}
						
						task.uploader = uploader;
						this.queue.sendState(task, TaskState.UPLOADING);						
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				
				this.queue.sendState(task, TaskState.FAILED);
				task.uploader = null;
				synchronized (this.queue) {
					this.queue.activeCount--;
				}
			}
		}
	}
}
