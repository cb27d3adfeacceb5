package com.common.lib.net;

/**
 * A request whose result can be held back, e.g. while its page is not shown.
 */
public interface PausableRequest<T> {
	void setPaused(boolean paused);
}
