/*
 * Reads the upload reply and stores either the server key or the nonzero ret code on the task,
 * then reports success or failure.
 */
package com.bugtags.library.issue.upload;

import android.text.TextUtils;

import com.android.volley.Response;
import com.bugtags.library.util.JsonObject2;
import com.bugtags.library.util.Logger;

final class SnapshotResponseListener implements Response.Listener {
	final SnapshotUploadTask task;
	final UploadCallback callback;

	SnapshotResponseListener(SnapshotUploadTask paramSnapshotUploadTask,
			UploadCallback paramUploadCallback) {
		this.task = paramSnapshotUploadTask;
		this.callback = paramUploadCallback;
	}

	@Override
	public void onResponse(Object response) {
		JsonObject2 localJSONObject = (JsonObject2) response;
		Logger.debug(this, "MultipartRequest Succeed: " + localJSONObject);

		if (localJSONObject.has("ret")) {
			if (localJSONObject.getInt("ret") == 0) {
				JsonObject2 localObject = localJSONObject.getJsonObject("data");
				this.task.key = localObject.getString("key");

			} else {
				this.task.errorCode = localJSONObject.getInt("ret");
			}
		}

		// Success depends only on the key. A missing ret, a nonzero ret, or a ret 0 reply whose
		// key is null or empty all count as failure.
		if (!TextUtils.isEmpty(this.task.key)) {
			this.callback.onSuccess(this.task);
		} else {
			this.callback.onFailure(this.task);
		}
	}

}
