package com.common.lib.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.common.lib.R;
import com.google.gson.JsonParseException;

/**
 * The result object of network request, a {@link com.common.lib.net.ResponseListener} object will be
 * called back with an instance of {@link com.common.lib.net.Result}.
 *
 * @see ResponseListener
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

	/** Same as {@link #hasException()}. */
	public boolean hasError() {
		return hasException();
	}

	/** Same as {@link #hasException()}. */
	public boolean isFailed() {
		return hasException();
	}

	/** Same as {@link #hasException()}. */
	public boolean isError() {
		return hasException();
	}

	/** True when the response was dropped because its request was cancelled. */
	public boolean isCanceled() {
		return cancelled;
	}

	/**
	 * Unchecked cast, so asking for the wrong type throws ClassCastException at the caller.
	 */
	public <E> E getException() {
		//noinspection unchecked
		return (E) exception;
	}

	/** Same as {@link #getException()}. */
	public <E> E getError() {
		return getException();
	}

	public String getErrorString() {
		return hasException() ? exception.toString() : null;
	}

	/** Same as {@link #getErrorString()}. */
	public String getErrorMessage() {
		return getErrorString();
	}

	/** Same as {@link #getErrorString()}. */
	public String getMessage() {
		return getErrorString();
	}

	/**
	 * A string resource that tells the user which kind of error this is.
	 */
	public int getErrorResId() {
		if (isNoConnectionError()) {
			return R.string.net_error_no_connection;
		} else if (isTimeoutError()) {
			return R.string.net_error_timeout;
		} else if (isServerError()) {
			return R.string.net_error_server;
		} else if (isParseError()) {
			return R.string.net_error_parse;
		}
		return R.string.net_error_request;
	}

	/** An error that the api reported in its response, such as ApiException. */
	public boolean isApiError() {
		return hasException() && exception instanceof RequestError;
	}

	public boolean isAuthError() {
		return hasException() && exception instanceof AuthFailureError;
	}

	public boolean isTimeoutError() {
		return hasException() && exception instanceof TimeoutError;
	}

	public boolean isNoConnectionError() {
		return hasException() && exception instanceof NoConnectionError;
	}

	/**
	 * A ParseError (the server's data is not as expected) and a JsonParseException count as a
	 * server error. isParseError covers only ResponseParseException.
	 */
	public boolean isServerError() {
		return hasException() && (exception instanceof ServerError || exception instanceof ParseError
				|| exception instanceof JsonParseException);
	}

	public boolean isParseError() {
		return hasException() && exception instanceof ResponseParseException;
	}

	/**
	 * Each is* check returns false when there is no exception.
	 */
	public boolean isNetworkError() {
		return hasException() && exception instanceof NetworkError;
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

	/** Same as {@link #getResult()}. */
	public T getData() {
		return result;
	}

	public String getRawBody() {
		return rawBody;
	}
}
