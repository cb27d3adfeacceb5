package com.common.lib.net;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.android.volley.s;
import com.android.volley.z;
import com.common.lib.cache.CachedStringRequest;
import com.common.lib.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Represent a network request, you should not instantiate {@link NetRequest} directly, use
 * {@link BaseNetClient#createRequest(int, String, ResponseCallback)} method to get an instance of {@link
 * NetRequest}.
 */
@SuppressWarnings("UnusedDeclaration")
public final class NetRequest<T> {
	private int method;
	private String url;
	/**
	 * Local values for the parser; they are never sent with the request.
	 */
	private HashMap<String, Object> attributes = new HashMap<String, Object>();
	private HashMap<String, String> params;
	private HashMap<String, String> headers;
	private boolean shouldCache = false;
	private long cacheTime = 0;
	private long maxCacheAge = 0;
	CachedStringRequest networkRequest;
	private s volleyQueue;
	ResponseCallback<T> callback;
	private RequestListener errorHandler;
	private Object tag;
	/**
	 * Volatile, so a cancel written on one thread is seen by the thread that delivers callbacks.
	 */
	volatile boolean canceled = false;
	private boolean skipCallbacks = false;
	private Handler handler;
	/**
	 * Built from DEFAULT_TIMEOUT_MS and two zero values.
	 */
	private z retryPolicy = new com.android.volley.f(DEFAULT_TIMEOUT_MS, 0, 0.0F);

	// Debugging options
	private boolean mockMode = false;
	String mockAssetPath;
	Context context;

	/**
	 * 20,000 ms.
	 */
	private static final int DEFAULT_TIMEOUT_MS = 1000 * 20;

	static {
		// Runs once, when the class loads, and changes the HttpURLConnection default for the whole
		// process.
		HttpURLConnection.setDefaultAllowUserInteraction(false);
	}

	NetRequest(int method, String url, s volleyQueue,
			ResponseCallback<T> handler,
			RequestListener errorHandler, Context context) {
		this.method = method;
		this.url = url;
		this.volleyQueue = volleyQueue;
		this.callback = handler;
		this.errorHandler = errorHandler;
		this.headers = new HashMap<String, String>();
		this.context = context;
	}

	/**
	 * The error listener is always told, even after cancel. The callback is not. networkRequest is
	 * null in mock mode, so fromCache is left unset there.
	 */
	void deliverError(Result<T> result) {
		LogUtils.debug("NetResponse", "server error: " + result.getErrorString());
		if (errorHandler != null) {
			errorHandler.onError(this, result);
		}

		if (callback != null && !canceled) {
			if (networkRequest != null) {
				result.setFromCache(networkRequest.u());
			}
			callback.onFailure(result);
		}
	}

	private void onStart() {
		if (errorHandler != null) {
			errorHandler.onStart(this);
		}
	}

	private String buildUrl() {
		if (params == null) {
			return url;
		}

		// Params go into the url for cached requests and for method 0
		if (!shouldCache && method != 0) {
			return url;
		}

		if (url.indexOf("?") == -1) {
			url += "?";
		}
		StringBuilder encodedParams = new StringBuilder(url);
		try {
			// HashMap order is not fixed, so the order of parameters may vary between runs.
			for (Map.Entry<String, String> pair : params.entrySet()) {
				encodedParams.append('&');
				encodedParams.append(URLEncoder.encode(pair.getKey(), "utf8"));
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(pair.getValue(), "utf8"));
			}
			return encodedParams.toString();
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException("Encoding not supported: utf8", uee);
		}
	}

	/**
	 * Perform an asynchronous request to the url, the result of the response will be delivered to
	 * the callback. This method will return immediately.
	 *
	 * @param parser parse the raw response. If no parse required, pass null
	 * @see BaseNetClient#createRequest(int, String, ResponseCallback)
	 */
	public final NetRequest<T> execute(ResponseParser<T> parser) {
		onStart();
		String URL = buildUrl();
		LogUtils.debug("NetRequest", "url: " + URL + "\nheaders: " + headers + "\nparams: " + params);

		// Mock mode answers from an asset after 1 s. The Handler binds to the calling thread's
		// Looper, so execute must then run on a Looper thread.
		if (mockMode) {
			if (handler == null) {
				handler = new Handler();
			}
			onStart();
			handler.postDelayed(new MockResponseTask(this, parser), 1000);
			return this;
		}

		networkRequest = new CachedStringRequest(method, URL,
				new ResponseListener(this, parser), new NetErrorListener(this));
		// Below API 11, method 1 with no params gets an explicit zero Content-length header.
		if (Build.VERSION.SDK_INT < 11) {
			if (method == 1 && params == null) {
				headers.put("Content-length", "0");
			}
		}

		// BaseNetClient sets the tag to the client's context, so cancelAll can match the request
		// by it.
		if (tag != null) {
			networkRequest.a(tag);
		}
		networkRequest.a(retryPolicy);
		networkRequest.b(headers);
		networkRequest.a(params);
		networkRequest.a(shouldCache);
		networkRequest.a(cacheTime);
		networkRequest.b(maxCacheAge);
		// Every setting must be applied before the request is queued.
		volleyQueue.a(networkRequest);
		return this;
	}

	final void setTag(Object tag) {
		this.tag = tag;
	}

	public final void addParam(String key, String value) {
		if (params == null) {
			params = new HashMap<String, String>();
		}
		// Null values become "" so URLEncoder.encode in buildUrl never receives null. A null key
		// is not guarded.
		if (value == null) {
			value = "";
		}
		params.put(key, value);
	}

	public final void addParam(String key, int value) {
		addParam(key, String.valueOf(value));
	}

	public final void addParam(String key, long value) {
		addParam(key, String.valueOf(value));
	}

	/**
	 * Add a header field
	 *
	 * @param name header name
	 * @param value header value
	 */
	public final void addHeader(String name, String value) {
		headers.put(name, value);
	}

	/** Sets the cache time to 30 days. */
	public final void setCacheForever() {
		// 30 * 24 * 3600 * 1000 = 2,592,000,000 ms. That exceeds the int range, so the long
		// literal is needed.
		cacheTime = 30 * 24 * 3600 * 1000L;
	}

	/**
	 * You may set some variables which you need them to process data in your parser.
	 */
	public final void setAttribute(String key, Object value) {
		attributes.put(key, value);
	}

	public final Object getAttribute(String key) {
		return attributes.get(key);
	}

	public final void setSkipCallbacks(boolean skipCallbacks) {
		this.skipCallbacks = skipCallbacks;
	}

	public final boolean isSkipCallbacks() {
		return skipCallbacks;
	}

}
