package com.common.lib.upload;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

public class UploadTask implements Serializable  {

	/**
	 * Shared by all instances and incremented under the class lock, so the first id is 1.
	 */
	private static int idCounter = 0;

	private final int id;
	private final String path;
	File file;
	String url;
	UploadResult result;
	private TaskState state;
	/**
	 * Transient, so a running uploader is not serialized with the task.
	 */
	transient UploadAsyncTask uploader;

	public UploadTask(@NonNull String path) {
		super();

		if (TextUtils.isEmpty(path)) {
			throw new IllegalArgumentException("path can not be empty!");
		}
		
		synchronized (UploadTask.class) {
			this.id = ++idCounter;
		}
		
		if (path.startsWith("file://")) {
			this.path = path.substring(7);
			state = TaskState.WAITING;
		} else if (path.startsWith("/")) {
			this.path = path;
			state = TaskState.WAITING;
		} else {
			this.path = null;
			url = path;
			state = TaskState.SUCCEEDED;
		}
	}
	
	final synchronized void setState(TaskState state) {
		this.state = state;
	}
	
	public final String getPath() {
		return path;
	}
	
	public final String getDisplayUrl() {
		return this.path != null ? "file://" + this.path : this.url;
	}
	
	public final UploadResult getResult() {
		return this.result;
	}

	public final synchronized TaskState getState() {
		return state;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		
		if (obj == null)
			return false;
		
		if (getClass() != obj.getClass())
			return false;
		
		UploadTask other = (UploadTask) obj;
		
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		return result;
	}
}
