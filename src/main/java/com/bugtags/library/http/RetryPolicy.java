package com.bugtags.library.http;

/**
 * Constants for RetryConfig.policy; FIRST selects CacheHelper's cache entry.
 */
public final class RetryPolicy {
	public static final int FIRST = 1;
	public static final int SECOND = 2;

	private static final int[] VALUES = {FIRST, SECOND};

	protected RetryPolicy() {
	}
}
