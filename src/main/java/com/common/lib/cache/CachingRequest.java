package com.common.lib.cache;

import com.android.volley.c;
import com.android.volley.m;
import com.android.volley.p;
import com.android.volley.toolbox.g;
import com.android.volley.w;

import java.util.Map;

/**
 * Base for cacheable requests: a response with no cache headers still gets a cache entry whose
 * lifetimes come from setTtl and setSoftTtl, both zero by default.
 */
public abstract class CachingRequest<T> extends p<T> {
	private long softTtl;
	private long ttl;
	private Map<String, String> params;
	private boolean cacheDisabled;
	private Map<String, String> headers;

	public CachingRequest(final int method, final String url,
			final w errorListener) {
		super(method, url, errorListener);
		softTtl = 0;
		ttl = 0;
		cacheDisabled = false;
	}

	public final void setSoftTtl(final long softTtl) {
		this.softTtl = softTtl;
	}

	@Override
	protected final Map<String, String> k() {
		return params;
	}

	public final void setParams(final Map<String, String> params) {
		this.params = params;
	}

	protected final c cacheEntryFor(
			final m response) {
		c cacheEntry = null;
		// We have to check whether there is caching enabled for the request
		if (this.n()) {
			// HttpHeaderParser is the toolbox class designed to simplify the
			// writing of parsers
			// so we use this helper function
			// in order to get the cache information from response headers
			cacheEntry = g.a(
					response);
			// Null here means the response headers gave no cache information, so an entry is built
			// from the local TTLs instead.
			if (cacheEntry == null) {
				final long now = System.currentTimeMillis();
				cacheEntry = new c();
				cacheEntry.a = response.b;
				cacheEntry.b = null;
				// With the default TTLs of zero the entry expires at once, e.g. now + 0 ms.
				cacheEntry.e = now + ttl;
				cacheEntry.d = now
						+ softTtl;
				cacheEntry.c = 0;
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
	public final Map<String, String> i() {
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
