package com.common.lib.net;

import android.content.Context;

import com.android.volley.s;
import com.common.lib.lifecycle.DestroyObservable;
import com.common.lib.util.FileUtils;

import java.io.File;

/**
 * When you finish network communication with the web server, you need to call the method {@link
 * #cancelAll()}. Otherwise, your request MAY call back the {@link ResponseCallback}. If an
 * {@link android.app.Activity} or {@link android.app.Fragment} implements {@link
 * com.common.lib.lifecycle.DestroyObservable}, then all the requests will be canceled automatically
 * when it is destroyed.
 */
public abstract class BaseNetClient {
	/**
	 * Shared by all clients and built lazily by the first createRequest, using that client's
	 * context.
	 */
	private static s volleyQueue;
	private static File cacheDir;
	private static boolean cacheDirty = false;
	private RequestListener listener;
	private Context context;

	protected BaseNetClient(Context context) {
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
			volleyQueue.b().b();
		}
	}

	public final Context getContext() {
		return context;
	}

	/**
	 * A network request will not be executed until {@link NetRequest#execute(ResponseParser)} is
	 * invoked.
	 *
	 * @param method request method
	 * @param url url
	 * @param callback result callback
	 * @return a network request without be executed
	 */
	protected final <T> NetRequest<T> createRequest(int method, String url,
			ResponseCallback<T> callback) {

		// On the first call, builds the queue with a disk cache in getCacheDir()/volley and calls
		// a() on it.
		if (volleyQueue == null) {
			File cacheDir = context.getCacheDir();
			BaseNetClient.cacheDir = new File(cacheDir, "volley");
			com.android.volley.toolbox.i stack = new com.android.volley.toolbox.i();
			com.android.volley.toolbox.a_2 network =
					new com.android.volley.toolbox.a_2(stack);
			File diskCacheFile = BaseNetClient.cacheDir;
			com.android.volley.toolbox.d diskCache = new com.android.volley.toolbox.d(diskCacheFile);
			volleyQueue = new s(diskCache, network);
			volleyQueue.a();
		} else if (cacheDirty) {
			cacheDirty = false;
			volleyQueue.a();
		}

		// The listener is read now, so a later setListener does not affect requests already
		// created.
		NetRequest<T> request = new NetRequest<T>(method, url, volleyQueue, callback, listener,
				context);
		// The context is the tag, so cancelAll also cancels requests from other clients that share
		// this context.
		request.setTag(context);
		return request;
	}

	protected final void setListener(RequestListener listener) {
		this.listener = listener;
	}

	/**
	 * Cancels all the requests made with this client's context.
	 */
	public final void cancelAll() {
		if (volleyQueue != null) {
			// Matches requests by the context tag set in createRequest.
			volleyQueue.a(context);
		}
	}

}
