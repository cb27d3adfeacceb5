/*
 * The request view that api methods get from HttpApi.toast. Params and the auth flag are set
 * first, and setParser comes last because it starts the request.
 */
package com.common.lib.http;

import com.common.lib.net.PausableRequest;
import com.common.lib.net.ResponseParser;

/**
 * A request made with {@link com.common.lib.net.HttpApi#toast}; setting its parser sends it.
 */
public interface HttpRequest<T> extends PausableRequest<T> {
	/**
	 * In Request, the int and long overloads store the value's decimal string through this method.
	 */
	void addParam(String key, String value);

	void addParam(String key, int value);

	void addParam(String key, long value);

	/** Requests that need the logged-in user are marked so. */
	void setAuthRequired(boolean authRequired);

	/** Sends the request; the parser reads its response. */
	void setParser(ResponseParser<T> parser);
}
