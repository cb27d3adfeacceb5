/*
 * Base for uploaders that run file uploads for an activity. start lists a task whose file exists,
 * and scheduleNext marks up to two WAITING tasks PENDING and queues them for the worker thread,
 * which is started through the handler. Subclasses supply the AsyncTask that uploads and the
 * parser for its JSON reply. Each state change is set on the task at once and reported to the
 * listener through the handler. remove, retry and the destroy hook then change tasks and the
 * count.
 */
package com.common.lib.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.common.lib.ui.BindingActivity;
import com.lanrevia.fanszone.api.ApiException;

import java.io.File;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Keeps the task list and feeds waiting tasks to one worker thread, which starts the uploads.
 * activeCount counts tasks handed to the worker and not yet finished, cancelled or failed.
 */
public abstract class BaseUploader {

	/**
	 * Changed only in scheduleNext and remove, which are both synchronized on this uploader.
	 */
	protected int activeCount = 0;
	/**
	 * Every task added and not yet removed, in order of adding. scheduleNext picks the first
	 * WAITING task here.
	 */
	protected Vector<UploadTask> tasks = new Vector<UploadTask>();
	/**
	 * Unbounded, so offer in scheduleNext always succeeds.
	 */
	protected LinkedBlockingQueue<Object> workQueue = new LinkedBlockingQueue<Object>();

	protected Context context;
	/**
	 * Built around the listener. sendState posts each state change to it as a message with what 0
	 * and the task.
	 */
	protected CallbackHandler handler;
	
	public BaseUploader(BindingActivity context, UploadListener listener) {
		super();
		this.context = context;
		// Cancels every running upload when the activity is destroyed.
		context.addDestroyListener(new DestroyCallback(this));
		this.handler = new CallbackHandler(listener);
		// Posted to the handler, so the worker thread starts on the handler's looper after
		// construction returns.
		this.handler.post(new QueueStarter(this));
	}
	
	protected File resolveFile(UploadTask task) {
		// Subclasses may override this to map a task to another file. Here the file is simply the
		// task's path.
		return new File(task.getPath());
	}
	
	protected abstract UploadAsyncTask createUploadTask(Context context, File file, UploadCallback callback);
	protected abstract UploadResult parseResult(String json) throws com.android.volley.ParseError, ApiException, IllegalAccessException, InstantiationException;

	
	/**
	 * Cancels only uploaders that have not finished, then queues a plain Object so the worker's
	 * take() returns and its loop ends.
	 */
	protected void cancelAll() {
		for (UploadTask task : tasks) {
			// Finished uploaders are skipped, and cancel(true) also interrupts a background thread
			// that is running. Task states and activeCount are left unchanged.
			if(task.uploader != null && task.uploader.getStatus() != AsyncTask.Status.FINISHED) {
				task.uploader.cancel(true);
			}
		}
		
		// an item that is not a task makes the worker thread stop
		this.workQueue.add(new Object());
	}
	
	/**
	 * Refuses null, a task whose path equals one already listed, or a path that is not an existing
	 * regular file. A URL-only task has a null path, so it is refused too. Returns true only when
	 * the task was added and scheduling ran.
	 */
	public final boolean start(UploadTask task) {
		boolean added = false;
		if (task != null) {
			boolean found = false;
			
			for (UploadTask t : tasks) {
				if (t.equals(task)) {
					found = true;
					break;
				}
			}
			
			if (!found && task.getPath() != null) {
				File file = new File(task.getPath());
				// An assignment, not a comparison: added is true only when the file exists and is
				// a file.
				if (added = file.exists() && file.isFile()) {
					tasks.add(task);
				}
			}			
		}
		
		if (added) {
			// Runs on the calling thread. A new task that is WAITING is handed to the worker at
			// once when fewer than two are active.
			scheduleNext();
		}
		
		return added;
	}
	
	/**
	 * Only PENDING or UPLOADING tasks give back their slot in activeCount. Removing the task
	 * happens in every state and returns whether it was listed.
	 */
	public final synchronized boolean remove(UploadTask task) {
		// Nested inside the uploader's lock, so any code that takes both locks must take them in
		// this order: uploader first, then task.
		synchronized (task) {
			if (task.getState() == TaskState.PENDING || task.getState() == TaskState.UPLOADING) {
				if (task.uploader != null) {
					task.uploader.cancel(true);
					task.uploader = null;
				}
				
				sendState(task, TaskState.CANCELLED);
				// The freed slot is not refilled here. It is used by the next scheduleNext call,
				// from start or retry.
				this.activeCount--;
			}
		}
		
		return this.tasks.remove(task);
	}
	
	/**
	 * Only listed tasks are retried: the task goes back to WAITING and scheduling runs again.
	 */
	public final void retry(UploadTask task) {
		if (this.tasks.contains(task)) {
			// Setting WAITING first makes the task a candidate for the scheduleNext that follows.
			// It is handed out at once if fewer than two tasks are active.
			sendState(task, TaskState.WAITING);
			scheduleNext();
		}
	}
	
	/**
	 * The state is set at once on the calling thread. The listener hears of it later, through the
	 * handler.
	 */
	void sendState(UploadTask task, TaskState state) {
		task.setState(state);

		// The message carries the task, not the state. It is handled later on the handler's
		// looper, so the listener reads whatever state the task holds by then.
		Message.obtain(this.handler, 0, task).sendToTarget();
	}

	// at most two tasks are handed to the worker at once
	synchronized void scheduleNext() {
		// With activeCount 1 and two WAITING tasks A and B, A becomes PENDING and the count
		// reaches 2. The recursive call then stops, and B waits for a free slot.
		if (activeCount < 2) {
			UploadTask candidate = null;
			for (UploadTask task : tasks) {
				if (task.getState() == TaskState.WAITING) {
					candidate = task;
					break;
				}
			}
			
			if (candidate != null) {
				this.activeCount++;
				sendState(candidate, TaskState.PENDING);
				// The task is marked PENDING before it is queued, so the worker never takes a task
				// still in WAITING.
				this.workQueue.offer(candidate);
				// Every call that finds a candidate raises activeCount, so the recursion ends
				// within two more calls.
				scheduleNext();
			}
		}
	}
}
