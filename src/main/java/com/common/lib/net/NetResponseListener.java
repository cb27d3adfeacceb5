/*
 * Handles a successful Volley response for one Request. It builds a Result holding the raw body,
 * records the cache state, runs the parser if there is one, and passes the result to the Request's
 * deliver, or to deliverError when parsing throws.
 */
package com.common.lib.net;

import com.android.volley.Response;
import com.common.lib.cache.CachedStringRequest;
import com.common.lib.util.LogUtils;

/**
 * The response success listener, may parse data if parser is not null, then call {@link
 * com.common.lib.net.ResponseListener#onSuccess(Result)} if no exception.
 */
final class NetResponseListener implements Response.Listener {
	final Request request;
	private final ResponseParser parser;

	NetResponseListener(Request request, ResponseParser parser) {
		this.request = request;
		this.parser = parser;
	}

	@Override
	public final void onResponse(Object response) {
		String resp = (String) response;
		final Result result = new Result();
		// Read before the body is handled, so the branch below can tell a response with a cache
		// entry from one without.
		final com.android.volley.Cache.Entry cacheEntry = request.networkRequest.getCacheEntry();

		// A cache entry with the cache not yet disabled marks the result cancelled and disables the
		// cache. Otherwise any cache entry flags the result as coming from cache.
		if (cacheEntry != null && !((CachedStringRequest) request.networkRequest).isCacheDisabled()) {
			result.markCancelled();
			request.networkRequest.disableCache();

		} else {
			if (cacheEntry != null) {
				result.setFromCache(true);
			}
		}

		LogUtils.debug("NetResponse", "response: " + resp.toString());

		result.setRawBody(resp);
		if (parser != null) {
			try {
				// The parser's return value becomes the typed result. Any exception it throws,
				// checked or not, is caught below.
				result.setResult(parser.parse(resp));

			} catch (Exception e) {
				// ResponseParseException is expected when parsing fails, so it gets no stack
				// trace.
				if (LogUtils.getLevel() >= LogUtils.LEVEL_WARN && !(e instanceof
						ResponseParseException)) {
					e.printStackTrace();
				}
				result.setException(e);
				// Parse failures go through deliverError, so the error listener and onFailure see
				// them and onSuccess is skipped.
				request.deliverError(result);
				// Returning here keeps a failed parse from also reaching deliver as a success.
				return;
			}
		}

		// Cancellation is checked only at delivery, so parsing still runs for a canceled request.
		request.deliver(result, true);
	}
}
