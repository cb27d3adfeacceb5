/*
 * Base class for api clients that share one process-wide Volley RequestQueue. A subclass's api
 * methods call request or toast to get a Request bound to the queue, the client's context and its
 * current RequestHook, and the caller then adds params and sends it. The queue and its disk cache
 * folder are static and built on first use. The context is also the cancel tag, which ties
 * cancelAll and the destroy hook to every request made with that context.
 */
package com.common.lib.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.common.lib.http.HttpCallback;
import com.common.lib.http.HttpRequest;
import com.common.lib.lifecycle.DestroyObservable;
import com.common.lib.util.FileUtils;

import java.io.File;

/**
 * When you finish network communication with the web server, you need to call the method {@link
 * #cancelAll()}. Otherwise, your request MAY call back the {@link ResponseListener}. If an
 * {@link android.app.Activity} or {@link android.app.Fragment} implements {@link
 * com.common.lib.lifecycle.DestroyObservable}, then all the requests will be canceled automatically
 * when it is destroyed.
 */
public abstract class HttpApi {
	/**
	 * Shared by all clients and built lazily by the first request, using that client's
	 * context.
	 */
	private static RequestQueue volleyQueue;
	/**
	 * Set together with the queue on the first request, and null until then.
	 */
	private static File cacheDir;
	private static boolean cacheDirty = false;
	/**
	 * Handed to each new Request as its RequestHook. Null means requests get no hook.
	 */
	private RequestHook listener;
	private Context context;

	protected HttpApi(Context context) {
		this.context = context;
		// Requests are canceled automatically when a DestroyObservable context is destroyed.
		if (context instanceof DestroyObservable) {
			((DestroyObservable) context).addDestroyListener(new LifecycleHook(this));
		}
	}

	/**
	 * Return the size of volley cache directory, you can save this value for later use.
	 */
	public static long getCacheSize() {
		// cacheDir is set only once the first request has been created.
		return FileUtils.getSize(cacheDir, true);
	}

	public static void clearCache() {
		// Does nothing before the first request has created the queue.
		if (volleyQueue != null) {
			volleyQueue.getCache().clear();
		}
	}

	public final Context getContext() {
		return context;
	}

	/**
	 * A network request will not be executed until {@link Request#send(ResponseParser)} is
	 * invoked.
	 *
	 * @param method request method
	 * @param url url
	 * @param callback result callback
	 * @return a network request without be executed
	 */
	protected final <T> Request<T> request(int method, String url,
			ResponseListener<T> callback) {

		// On the first call, builds the queue with a disk cache in getCacheDir()/volley and starts
		// it.
		if (volleyQueue == null) {
			// This local shadows the static field. The static field gets the volley subfolder of
			// this directory.
			File cacheDir = context.getCacheDir();
			HttpApi.cacheDir = new File(cacheDir, "volley");
			HurlStack stack = new HurlStack();
			BasicNetwork network = new BasicNetwork(stack);
			File diskCacheFile = HttpApi.cacheDir;
			// Given only a directory, DiskBasedCache uses Volley's default size cap.
			DiskBasedCache diskCache = new DiskBasedCache(diskCacheFile);
			volleyQueue = new RequestQueue(diskCache, network);
			// Starting spawns Volley's cache and network dispatcher threads. By Volley's default
			// delivery, responses still reach the listeners on the main thread.
			volleyQueue.start();
		} else if (cacheDirty) {
			cacheDirty = false;
			// RequestQueue.start stops any running dispatchers before it spawns new ones.
			volleyQueue.start();
		}

		// The listener is read now, so a later addInterceptor does not affect requests already
		// created.
		Request<T> request = new Request<T>(method, url, volleyQueue, callback, listener,
				context);
		// The context is the tag, so cancelAll also cancels requests from other clients that share
		// this context.
		request.setTag(context);
		return request;
	}

	/**
	 * Same as {@link #request(int, String, ResponseListener)}, for the api methods that take a
	 * {@link HttpCallback}; setting the parser of the request sends it.
	 */
	protected final <T> HttpRequest<T> toast(int method, String url, HttpCallback<T> callback) {
		// HttpCallback extends ResponseListener, so the callback passes straight through, and the
		// Request is returned as its HttpRequest view.
		return request(method, url, callback);
	}

	protected final void addInterceptor(RequestHook listener) {
		// Only one hook is kept. A second call replaces the first for requests created afterwards.
		this.listener = listener;
	}

	/**
	 * Cancels all the requests made with this client's context.
	 */
	public final void cancelAll() {
		// Before the first request there is no queue and nothing to cancel.
		if (volleyQueue != null) {
			// Matches requests by the context tag set in request.
			volleyQueue.cancelAll(context);
		}
	}

}
