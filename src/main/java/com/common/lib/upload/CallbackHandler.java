/*
 * Delivers UploadTask messages to a listener on the Looper of the thread that creates it.
 */
package com.common.lib.upload;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class CallbackHandler extends Handler {
	
	private WeakReference<UploadListener> ownerRef;

	public CallbackHandler(UploadListener listener) {
		super();
		// The handler holds the listener weakly, so it does not keep the listener alive, and
		// messages that arrive after collection are dropped.
		this.ownerRef = new WeakReference<UploadListener>(listener);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		final UploadListener listener = this.ownerRef.get();
		if (listener != null) {
			listener.onTaskChanged((UploadTask) msg.obj);
		}
	}
}
