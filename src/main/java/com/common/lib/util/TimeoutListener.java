/*
 * TimeoutHandler calls this on client listeners at each timer tick.
 */
package com.common.lib.util;

public interface TimeoutListener {
	/**
	 * 页面载入计时期间每秒调用一次。
	 */
	public void onTimeout();
}
