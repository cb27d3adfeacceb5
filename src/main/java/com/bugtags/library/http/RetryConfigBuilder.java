package com.bugtags.library.http;

/**
 * Defaults are zero attempts and policy FIRST, which turns on the custom cache entry.
 */
public final class RetryConfigBuilder {
	int maxAttempts = 0;

    int initialDelay = RetryPolicy.FIRST;
}
