package com.bugtags.library.http;

/**
 * Immutable snapshot of a builder's cache values: the lifetime in milliseconds and the policy.
 */
public final class RetryConfig {

    private int lifetime;
    private int policy;

    public RetryConfig(RetryConfigBuilder rcb) {
    
        lifetime = rcb.lifetime;

        policy = rcb.policy;
    }

    public final int getLifetime() {
        return lifetime;
    }

    public final int getPolicy() {
        return policy;
    }
}
