/*
 * A Request gathers everything for one HTTP call: method, url, params, headers, cache settings, a
 * RequestHook and a callback. send turns it into a CachedStringRequest on the shared Volley queue.
 * Results come back through NetResponseListener and the error listener into deliver or
 * deliverError, which drop them for a canceled request, hold the latest one while paused, and
 * otherwise call onSuccess or onFailure. Setters must run before send, because send copies their
 * values into the Volley request once and later changes do not reach the queued call.
 */
package com.common.lib.net;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.common.lib.cache.CachedStringRequest;
import com.common.lib.http.HttpRequest;
import com.common.lib.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Represent a network request, you should not instantiate {@link Request} directly, use
 * {@link HttpApi#request(int, String, ResponseListener)} method to get an instance of {@link
 * Request}.
 */
@SuppressWarnings("UnusedDeclaration")
public final class Request<T> implements HttpRequest<T> {
	private int method;
	private String url;
	/**
	 * Local values for the parser; they are never sent with the request.
	 */
	private HashMap<String, Object> attributes = new HashMap<String, Object>();
	/**
	 * Created lazily by addParam, so null means no params were added. buildUrl relies on that null
	 * to leave the url alone.
	 */
	private HashMap<String, String> params;
	/**
	 * Params that every request carries, added by the {@link RequestHook}; commitParams moves them
	 * into params.
	 */
	private HashMap<String, String> commonParams = new HashMap<String, String>();
	/**
	 * Never null, because the constructor creates it, so addHeader and send can use it at once.
	 */
	private HashMap<String, String> headers;
	/**
	 * These three are copied in send into setShouldCache, setSoftTtl and setTtl. shouldCache also
	 * moves the params into the url.
	 */
	private boolean shouldCache = false;
	private long cacheTime = 0;
	private long maxCacheAge = 0;
	/**
	 * Created only by send outside mock mode. It is package-private so NetResponseListener can
	 * read its cache entry.
	 */
	CachedStringRequest networkRequest;
	private RequestQueue volleyQueue;
	ResponseListener<T> callback;
	private RequestHook errorHandler;
	/**
	 * HttpApi sets this to the client's context. It is applied to networkRequest only when
	 * non-null.
	 */
	private Object tag;
	/**
	 * Volatile, so a cancel written on one thread is seen by the thread that delivers callbacks.
	 */
	volatile boolean canceled = false;
	private boolean skipCallbacks = false;
	private boolean silent = false;
	private boolean authRequired = false;
	/**
	 * While paused, a finished result is held back and delivered when the request is resumed.
	 */
	private boolean paused = false;
	/**
	 * Holds only the latest result, so a second delivery while paused replaces the first.
	 */
	private Result<T> heldResult;
	private boolean heldSuccess;
	/**
	 * Created lazily on the first send in mock mode.
	 */
	private Handler handler;
	/**
	 * Built from DEFAULT_TIMEOUT_MS and two zero values.
	 */
	private RetryPolicy retryPolicy = new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, 0.0F);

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

	/**
	 * Package-private, so only HttpApi.request builds requests. The ResponseListener is stored as
	 * callback and the RequestHook as errorHandler.
	 */
	Request(int method, String url, RequestQueue volleyQueue,
			ResponseListener<T> handler,
			RequestHook errorHandler, Context context) {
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

		if (networkRequest != null) {
			result.setFromCache(networkRequest.isCacheDisabled());
		}
		deliver(result, false);
	}

	/**
	 * Hands the result to the callback, unless the request is canceled; holds it while paused.
	 */
	void deliver(Result<T> result, boolean success) {
		// setPaused sends held results back through this check, so a request canceled while paused
		// never delivers its held result.
		if (callback == null || canceled) {
			return;
		}
		if (paused) {
			heldResult = result;
			heldSuccess = success;
		} else if (success) {
			callback.onSuccess(result);
		} else {
			callback.onFailure(result);
		}
	}

	/**
	 * A paused request still runs, but its result reaches the callback only once it is resumed.
	 */
	@Override
	public final void setPaused(boolean paused) {
		this.paused = paused;
		// heldResult is cleared before delivery, so a callback that pauses and resumes again
		// cannot deliver the same result twice. Resuming with nothing held changes only the flag.
		if (!paused && heldResult != null) {
			Result<T> result = heldResult;
			heldResult = null;
			deliver(result, heldSuccess);
		}
	}

	private void onStart() {
		if (errorHandler != null) {
			// The hook sees the request before buildUrl runs, so params it adds through addParam
			// or commitParams are included.
			errorHandler.beforeSend(this);
		}
	}

	private String buildUrl() {
		if (params == null) {
			// With no params the url is returned unchanged, whatever the method.
			return url;
		}

		// Params go into the url for cached requests and for method 0
		if (!shouldCache && method != 0) {
			// Here the params stay in the map, and send hands them to networkRequest.setParams.
			return url;
		}

		if (url.indexOf("?") == -1) {
			// Each pair, the first one included, is preceded by '&', so "/items" with {q: "a b"}
			// becomes "/items?&q=a+b".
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
			// utf8 names UTF-8, which every Java platform must support, so this branch is not
			// expected to run.
			throw new RuntimeException("Encoding not supported: utf8", uee);
		}
	}

	/**
	 * Perform an asynchronous request to the url, the result of the response will be delivered to
	 * the callback. This method will return immediately.
	 *
	 * @param parser parse the raw response. If no parse required, pass null
	 * @see HttpApi#request(int, String, ResponseListener)
	 */
	public final Request<T> send(ResponseParser<T> parser) {
		onStart();
		String URL = buildUrl();
		LogUtils.debug("NetRequest", "url: " + URL + "\nheaders: " + headers + "\nparams: " + params);

		// Mock mode answers from an asset after 1 s. The Handler binds to the calling thread's
		// Looper, so send must then run on a Looper thread.
		if (mockMode) {
			if (handler == null) {
				handler = new Handler();
			}
			onStart();
			handler.postDelayed(new MockResponseTask(this, parser), 1000);
			return this;
		}

		// Success goes to NetResponseListener together with the parser, and failure to
		// NetErrorListener. Both hold this Request.
		networkRequest = new CachedStringRequest(method, URL,
				new NetResponseListener(this, parser), new NetErrorListener(this));
		// Below API 11, method 1 with no params gets an explicit zero Content-length header.
		if (Build.VERSION.SDK_INT < 11) {
			if (method == 1 && params == null) {
				headers.put("Content-length", "0");
			}
		}

		// HttpApi sets the tag to the client's context, so cancelAll can match the request
		// by it.
		if (tag != null) {
			networkRequest.setTag(tag);
		}
		// Volley's DefaultRetryPolicy with 0 retries, so a call fails after a single 20 s attempt.
		networkRequest.setRetryPolicy(retryPolicy);
		networkRequest.setHeaders(headers);
		// params may be null here. For cached and method 0 requests the same params are also in
		// the url.
		networkRequest.setParams(params);
		networkRequest.setShouldCache(shouldCache);
		networkRequest.setSoftTtl(cacheTime);
		networkRequest.setTtl(maxCacheAge);
		// Every setting must be applied before the request is queued.
		volleyQueue.add(networkRequest);
		return this;
	}

	/**
	 * Sends the request with this parser, as {@link #send(ResponseParser)} does.
	 */
	@Override
	public final void setParser(ResponseParser<T> parser) {
		// The Request returned by send is dropped here. Each call queues a new send.
		send(parser);
	}

	final void setTag(Object tag) {
		this.tag = tag;
	}

	@Override
	public final void addParam(String key, String value) {
		if (params == null) {
			params = new HashMap<String, String>();
		}
		// Null values become "" so URLEncoder.encode in buildUrl never receives null. A null key
		// is not guarded.
		if (value == null) {
			value = "";
		}
		// A repeated key replaces the earlier value.
		params.put(key, value);
	}

	@Override
	public final void addParam(String key, int value) {
		// addParam("page", 2) stores "2".
		addParam(key, String.valueOf(value));
	}

	@Override
	public final void addParam(String key, long value) {
		addParam(key, String.valueOf(value));
	}

	/**
	 * Adds a param that every request carries; it is sent once {@link #commitParams()} runs.
	 */
	public final void addCommonParam(String key, String value) {
		// A repeated key overwrites the earlier value. A null value is stored as it is and becomes
		// "" only when commitParams passes it through addParam.
		commonParams.put(key, value);
	}

	/** Adds the common params to the params of this request. */
	public final void commitParams() {
		// Common params are put after any param of the same name, so their values win. A second
		// call writes the same values again.
		for (Map.Entry<String, String> pair : commonParams.entrySet()) {
			addParam(pair.getKey(), pair.getValue());
		}
	}

	/**
	 * Add a header field
	 *
	 * @param name header name
	 * @param value header value
	 */
	public final void addHeader(String name, String value) {
		// A later value for the same name replaces the earlier one. send passes the whole map to
		// networkRequest.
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
	public final void putExtra(String key, Object value) {
		// Values stay on this object. getExtra reads them back and returns null for a missing key.
		attributes.put(key, value);
	}

	public final Object getExtra(String key) {
		return attributes.get(key);
	}

	public final void setSkipCallbacks(boolean skipCallbacks) {
		this.skipCallbacks = skipCallbacks;
	}

	public final boolean isSkipCallbacks() {
		return skipCallbacks;
	}

	/** A silent request shows no error message to the user. */
	public final void setSilent(boolean silent) {
		this.silent = silent;
	}

	public final boolean isSilent() {
		return silent;
	}

	@Override
	public final void setAuthRequired(boolean authRequired) {
		this.authRequired = authRequired;
	}

}
