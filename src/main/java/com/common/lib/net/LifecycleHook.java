/*
 * Cancels all of the owning HttpApi's requests when its lifecycle is destroyed, before the
 * parent's destroy handling.
 */
package com.common.lib.net;

import com.common.lib.lifecycle.DestroyListener;

final class LifecycleHook extends DestroyListener {
	final HttpApi owner;

	/**
	 * @param owner net client
	 */
	LifecycleHook(HttpApi owner) {
		this.owner = owner;
	}

	@Override
	public final void onDestroy() {
		owner.cancelAll();
		super.onDestroy();
	}
}
