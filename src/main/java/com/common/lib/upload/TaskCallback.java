/*
 * Finishes one upload: each outcome sends a final state, detaches the uploader, decrements the
 * queue's active count and schedules the next task.
 */
package com.common.lib.upload;

import com.common.lib.util.LogUtils;

final class TaskCallback implements UploadCallback {

	final UploadThread worker;
	private final UploadTask task;	
	
	TaskCallback(UploadThread worker, UploadTask task) {
		super();
		this.worker = worker;
		this.task = task;
	}

	@Override
	public final void onFailure() {
		final BaseUploader queue = this.worker.queue;
		queue.sendState(task, TaskState.FAILED);
		task.uploader = null;
		// activeCount is shared with other threads, so the decrement holds the queue's lock.
		synchronized (queue) {
			queue.activeCount--;
		}
		
		queue.scheduleNext();
	}

	@Override
	public final void onSuccess(String responseJson) {
		UploadResult result;
		try {
			result = worker.queue.parseResult(responseJson);
			LogUtils.debug("Upload", result.toString());
		} catch (Exception e) {
			LogUtils.warn("Upload", responseJson);
			e.printStackTrace();
			
			// A response that fails to parse is routed to onFailure, so activeCount still drops
			// exactly once.
			onFailure();
			return;
		}

		task.result = result;
		// The result and url are set before SUCCEEDED is sent, so listeners see them.
		task.url = result.getUrl();
		
		final BaseUploader queue = worker.queue;			
		queue.sendState(task, TaskState.SUCCEEDED);
		task.uploader = null;
		synchronized (queue) {
			queue.activeCount--;
		}
		queue.scheduleNext();
	}

	@Override
	public final void onCancel() {
		final BaseUploader queue = this.worker.queue;
		queue.sendState(task, TaskState.CANCELLED);
		task.uploader = null;
		synchronized (queue) {
			queue.activeCount--;
		}
		queue.scheduleNext();
	}	
}
