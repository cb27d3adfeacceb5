package com.common.lib.upload;

import com.common.lib.listener.DestroyListener;

/**
 * Ties the queue's lifetime to the activity's destroy event.
 */
final class DestroyCallback extends DestroyListener {

	final UploadQueue queue;
	
	DestroyCallback(UploadQueue queue) {
		super();
		this.queue = queue;
	}

	@Override
	public final void onDestroy() {
		this.queue.cancelAll();
	}	
}
