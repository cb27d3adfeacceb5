/*
 * Volley request that decodes the response body to a String and hands it to an optional listener,
 * with the cache entry built by CachingRequest's cacheEntryFor.
 */
package com.common.lib.cache;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public final class CachedStringRequest extends CachingRequest<String> {

	/**
	 * May be null; deliverResponse then drops the result.
	 */
	private Response.Listener<String> listener;

	public CachedStringRequest(final int method, final String url,
			final Response.Listener<String> listener,
			final Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected final Response<String> parseNetworkResponse(
			final NetworkResponse response) {
		String parsed;
		try {
			parsed = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name falls back to the platform default charset instead of
			// failing.
			parsed = new String(response.data);
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
		// The cache entry is null when shouldCache() is false.
		return Response.success(parsed, cacheEntryFor(response));
	}

	@Override
	protected final void deliverResponse(final String response) {
		if (this.listener != null) {
			this.listener.onResponse(response);
		}
	}

}
