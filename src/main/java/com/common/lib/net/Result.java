package com.common.lib.net;

import com.android.volley.aa;
import com.android.volley.ab;
import com.android.volley.n;
import com.android.volley.o;
import com.google.gson.JsonParseException;

/**
 * The result object of network request, a {@link com.common.lib.net.ResponseCallback} object will be
 * called back with an instance of {@link com.common.lib.net.Result}.
 *
 * @see ResponseCallback
 */
public final class Result<T> {
	/**
	 * Written only from within this package; callers get read access.
	 */
	private Exception exception;
	private T result;
	private String rawBody;
	private boolean fromCache;
	private boolean cancelled;

	final void setException(Exception exception) {
		this.exception = exception;
	}

	final void setResult(T result) {
		this.result = result;
	}

	final void setRawBody(String rawBody) {
		this.rawBody = rawBody;
	}

	final void setFromCache(boolean fromCache) {
		this.fromCache = fromCache;
	}

	final void markCancelled() {
		cancelled = true;
	}

	public boolean hasException() {
		return exception != null;
	}

	/**
	 * Unchecked cast, so asking for the wrong type throws ClassCastException at the caller.
	 */
	public <E> E getException() {
		//noinspection unchecked
		return (E) exception;
	}

	public String getErrorString() {
		return hasException() ? exception.toString() : null;
	}

	public boolean isAuthError() {
		return hasException() && exception instanceof ab;
	}

	public boolean isTimeoutError() {
		return hasException() && exception instanceof com.android.volley.l;
	}

	public boolean isNoConnectionError() {
		return hasException() && exception instanceof aa;
	}

	/**
	 * JsonParseException counts as a server error. isParseError covers only
	 * ResponseParseException.
	 */
	public boolean isServerError() {
		return hasException() && (exception instanceof o || exception instanceof
				JsonParseException);
	}

	public boolean isParseError() {
		return hasException() && exception instanceof ResponseParseException;
	}

	/**
	 * Each is* check returns false when there is no exception.
	 */
	public boolean isNetworkError() {
		return hasException() && exception instanceof n;
	}

	/**
	 * Should check if there is exception before call the method
	 *
	 * @return parsed result
	 */
	public T getResult() {
		// Null when no parser was given or parsing failed. The raw body is set in both the success
		// and the parse-failure cases.
		return result;
	}

	public String getRawBody() {
		return rawBody;
	}
}
