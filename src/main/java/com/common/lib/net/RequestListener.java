package com.common.lib.net;

/**
 * A listener for tracing the network request lifecycle.
 */
public interface RequestListener {
	/**
	 * Called from execute before the request is queued.
	 */
	void onStart(NetRequest<?> request);

	/**
	 * Called on every failure, even for canceled requests.
	 */
	void onError(NetRequest<?> request, Result<?> result);
}
