package com.bugtags.library.http;

/**
 * Immutable snapshot of a builder's retry values.
 */
public final class RetryConfig {

    private int maxAttempts;
    private int initialDelay;

    public RetryConfig(RetryConfigBuilder rcb) {
    
        maxAttempts = rcb.maxAttempts;

        initialDelay = rcb.initialDelay;
    }

    public final int getMaxAttempts() {
        return maxAttempts;
    }

    public final int getInitialDelay() {
        return initialDelay;
    }
}
