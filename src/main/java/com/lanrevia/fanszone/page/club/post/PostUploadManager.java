/*
 * Fits the feed upload into BaseUploader. For each file the base asks createUploadTask for a task
 * and passes the server's json reply to parseResult, which hands parsing to PostUploadCallback.
 * statusMessage turns a task's state into the mask text for its picture.
 */
package com.lanrevia.fanszone.page.club.post;

import android.content.Context;

import com.common.lib.ui.BindingActivity;
import com.common.lib.upload.BaseUploader;
import com.common.lib.upload.UploadAsyncTask;
import com.common.lib.upload.UploadCallback;
import com.common.lib.upload.UploadListener;
import com.common.lib.upload.UploadResult;
import com.common.lib.upload.UploadTask;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ApiException;
import com.lanrevia.fanszone.api.ClubApi;

import java.io.File;

/**
 * Uploads the pictures of a new post (and a party's cover) one file at a time to the feed upload
 * address; each result carries the attachment id and url that the post refers to.
 */
public final class PostUploadManager extends BaseUploader {

	public PostUploadManager(BindingActivity activity, UploadListener listener) {
		super(activity, listener);
	}

	@Override
	protected UploadAsyncTask createUploadTask(Context context, File file, UploadCallback callback) {
		// The context parameter is not used; ClubApi.uploadFeedFile builds the task and gives it
		// the callback.
		return ClubApi.uploadFeedFile(file, callback);
	}

	@Override
	protected UploadResult parseResult(String json) throws com.android.volley.ParseError, ApiException,
			IllegalAccessException, InstantiationException {
		// "data" names the json field that holds the result. Parse, api and reflection failures
		// are not caught here; they go up to the base uploader as the declared exceptions.
		return new PostUploadCallback(this, "data").parse(json);
	}

	/**
	 * The text a picture's mask shows for its upload: none once it has succeeded (or without a
	 * task), else waiting, uploading or failed (tap to retry).
	 */
	public static CharSequence statusMessage(Context context, UploadTask task) {
		if (task == null) {
			return null;
		}
		// WAITING and PENDING share one text. Every other state, a finished upload among them,
		// gets null, so the mask shows no text.
		switch (task.getState()) {
		case WAITING:
		case PENDING:
			return context.getString(R.string.upload_waiting);
		case UPLOADING:
			return context.getString(R.string.upload_uploading);
		case FAILED:
			return context.getString(R.string.upload_failed_retry);
		default:
			return null;
		}
	}

	/**
	 * An uploaded attachment: the server's id and url, sent back as they are in the post's
	 * "attach" and "cover" fields.
	 */
	public static final class PostUploadResult implements UploadResult {
		/**
		 * The attachment id the server gives back with the url.
		 */
		private int aid;
		private String url;

		@Override
		public String getUrl() {
			return url;
		}
	}
}
