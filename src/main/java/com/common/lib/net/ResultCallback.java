package com.common.lib.net;

/**
 * Routes success and failure into one method; implementations must check hasException. Only
 * onFailure is final.
 */
public abstract class ResultCallback<T> implements ResponseCallback<T> {
	@Override
	public void onSuccess(Result<T> result) {
		handleResponse(result);
	}

	@Override
	public final void onFailure(Result<T> result) {
		handleResponse(result);
	}

	public abstract void handleResponse(Result<T> result);
}
