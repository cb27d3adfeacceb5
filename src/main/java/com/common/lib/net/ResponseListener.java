package com.common.lib.net;

/**
 * If the request succeeds, {@link ResponseListener#onSuccess(Result)} will be called back. The
 * {@link com.common.lib.net.Result} object contains the parsed http response result and various
 * information for handling the response; you can get the parsed response with {@link Result#getResult()}.
 * If the request fails, {@link ResponseListener#onFailure(Result)} is called instead, and you can get
 * the raw response body with {@link Result#getRawBody()}.
 */
public interface ResponseListener<T> {
	/**
	 * Not called for canceled requests. Parser exceptions come to onFailure instead.
	 */
	void onSuccess(Result<T> result);

	/**
	 * Also receives parser exceptions, with the raw body set.
	 */
	void onFailure(Result<T> result);
}
