package com.common.lib.net;

/**
 * A listener for tracing the network request lifecycle.
 */
public interface RequestHook {
	/**
	 * Called from send before the request is queued.
	 */
	void beforeSend(Request<?> request);

	/**
	 * Called on every failure, even for canceled requests.
	 */
	void onError(Request<?> request, Result<?> result);
}
