package com.bugtags.library.http;

/**
 * Defaults are a zero lifetime and policy FIRST, which turns on the custom cache entry.
 */
public final class RetryConfigBuilder {
	int lifetime = 0;

    int policy = RetryPolicy.FIRST;
}
