package com.common.lib.cache;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/**
 * Base for cacheable requests: a response with no cache headers still gets a cache entry whose
 * lifetimes come from setTtl and setSoftTtl, both zero by default.
 */
public abstract class CachingRequest<T> extends Request<T> {
	private long softTtl;
	private long ttl;
	private Map<String, String> params;
	private boolean cacheDisabled;
	private Map<String, String> headers;

	public CachingRequest(final int method, final String url,
			final Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		softTtl = 0;
		ttl = 0;
		cacheDisabled = false;
	}

	public final void setSoftTtl(final long softTtl) {
		this.softTtl = softTtl;
	}

	@Override
	protected final Map<String, String> getParams() {
		return params;
	}

	public final void setParams(final Map<String, String> params) {
		this.params = params;
	}

	protected final Cache.Entry cacheEntryFor(
			final NetworkResponse response) {
		Cache.Entry cacheEntry = null;
		// We have to check whether there is caching enabled for the request
		if (this.shouldCache()) {
			// HttpHeaderParser is the toolbox class designed to simplify the
			// writing of parsers
			// so we use this helper function
			// in order to get the cache information from response headers
			cacheEntry = HttpHeaderParser.parseCacheHeaders(
					response);
			// Null here means the response headers gave no cache information, so an entry is built
			// from the local TTLs instead.
			if (cacheEntry == null) {
				final long now = System.currentTimeMillis();
				cacheEntry = new Cache.Entry();
				cacheEntry.data = response.data;
				cacheEntry.etag = null;
				// With the default TTLs of zero the entry expires at once, e.g. now + 0 ms.
				cacheEntry.ttl = now + ttl;
				cacheEntry.softTtl = now
						+ softTtl;
				cacheEntry.serverDate = 0;
			}
		}
		// Stays null when the caching check above fails, so no entry is produced.
		return cacheEntry;
	}

	/**
	 * Sets the TTL value for the cache (Entry expires TTL later).
	 * 
	 * @param ttl
	 *            The TTL value in milliseconds
	 */
	public final void setTtl(final long ttl) {
		this.ttl = ttl;
	}

	public final void setHeaders(final Map<String, String> headers) {
		this.headers = headers;
	}

	@Override
	public final Map<String, String> getHeaders() {
		return headers;
	}

	/**
	 * Sets the cache-disabled flag returned by {@link #isCacheDisabled()}
	 */
	public final void disableCache() {
		cacheDisabled = true;
	}

	public final boolean isCacheDisabled() {
		return cacheDisabled;
	}
}
