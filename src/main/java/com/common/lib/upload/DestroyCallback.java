/*
 * When the owner is destroyed, calls cancelAll on the uploader queue it was given.
 */
package com.common.lib.upload;

import com.common.lib.lifecycle.DestroyListener;

final class DestroyCallback extends DestroyListener {

	final BaseUploader queue;
	
	DestroyCallback(BaseUploader queue) {
		super();
		this.queue = queue;
	}

	@Override
	public final void onDestroy() {
		this.queue.cancelAll();
	}	
}
