/*
 * Implemented by pages so that helpers such as HttpApi can register to be told when the page is
 * destroyed.
 */
package com.common.lib.lifecycle;

/**
 * An activity or fragment that tells its {@link DestroyListener}s of its lifecycle events.
 */
public interface DestroyObservable {
	void addDestroyListener(DestroyListener listener);
}
