package com.common.lib.cache;

import com.android.volley.m;
import com.android.volley.o;
import com.android.volley.toolbox.g;
import com.android.volley.v;
import com.android.volley.w;
import com.android.volley.x;

import java.io.UnsupportedEncodingException;

public final class CachedStringRequest extends CachingRequest<String> {

	private x<String> listener;

	public CachedStringRequest(final int method, final String url,
			final x<String> listener,
			final w errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected final v<String> a(
			final m response) {
		String parsed;
		try {
			// Decodes with the charset named in the response headers.
			parsed = new String(response.b,
					g.a(response.c));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset falls back to the platform default encoding rather than failing.
			parsed = new String(response.b);
		} catch (Exception e) {
			// Any other failure is delivered as an error instead of a result.
			return v.a(new o(e));
		}
		return v.a(parsed, cacheEntryFor(response));
	}

	@Override
	protected final void b(final String response) {
		// A null listener is allowed; the result is then dropped.
		if (this.listener != null) {
			this.listener.a(response);
		}
	}

}
