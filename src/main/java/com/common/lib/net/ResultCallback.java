package com.common.lib.net;

/**
 * Routes success and failure into one method; implementations must check hasException. Only
 * onFailure is final.
 */
public abstract class ResultCallback<T> implements ResultListener<T> {
	@Override
	public void onSuccess(Result<T> result) {
		handleResponse(result);
	}

	@Override
	public final void onFailure(Result<T> result) {
		handleResponse(result);
	}

	/**
	 * Calls {@link #onResponse(Result)}; a subclass overrides this or one of the methods below.
	 */
	public void handleResponse(Result<T> result) {
		onResponse(result);
	}

	/** Calls {@link #onResult(Result)}, then {@link #onComplete(Result)}. */
	public void onResponse(Result<T> result) {
		onResult(result);
		onComplete(result);
	}

	public void onResult(Result<T> result) {
	}

	public void onComplete(Result<T> result) {
	}
}
