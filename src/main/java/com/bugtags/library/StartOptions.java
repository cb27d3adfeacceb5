/*
 * An immutable snapshot of the five switches. The constructor copies the builder's fields once, so
 * later builder calls never change a StartOptions that is already built.
 */
package com.bugtags.library;

/**
 * The start options of the bug-report SDK, fixed when built from a {@link StartOptionsBuilder}.
 */
public final class StartOptions {
    private final boolean crashEnabled;
    private final boolean feedbackEnabled;
    private final boolean performanceEnabled;
    private final boolean locationEnabled;
    private final boolean networkEnabled;

    /**
     * Reads the builder's package-private fields directly. A builder with no enable calls gives
     * all five as false, and a null builder throws NullPointerException.
     */
    public StartOptions(StartOptionsBuilder builder) {
        crashEnabled = builder.crashEnabled;
        feedbackEnabled = builder.feedbackEnabled;
        performanceEnabled = builder.performanceEnabled;
        locationEnabled = builder.locationEnabled;
        networkEnabled = builder.networkEnabled;
    }

    public final boolean isCrashEnabled() {
        return crashEnabled;
    }

    public final boolean isFeedbackEnabled() {
        return feedbackEnabled;
    }

    public final boolean isPerformanceEnabled() {
        return performanceEnabled;
    }

    public final boolean isLocationEnabled() {
        return locationEnabled;
    }

    public final boolean isNetworkEnabled() {
        return networkEnabled;
    }
}
