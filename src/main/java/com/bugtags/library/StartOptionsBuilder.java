/*
 * A mutable builder whose fields the StartOptions constructor, in the same package, reads one by
 * one.
 */
package com.bugtags.library;

/**
 * Builder of the start options: each call switches one kind of tracking on; all are off until
 * then. The five switches are the ones Tracking.initialize reads.
 */
public final class StartOptionsBuilder {
    /**
     * Package-private so that the StartOptions constructor can copy them without getters.
     */
    boolean crashEnabled;
    boolean feedbackEnabled;
    boolean performanceEnabled;
    boolean locationEnabled;
    boolean networkEnabled;

    /** Captures crashes and reports them. */
    public final StartOptionsBuilder enableCrash() {
        // Calling an enable method twice does no harm. No method switches a field back off, so a
        // builder can only gain options before build.
        crashEnabled = true;
        return this;
    }

    /** Lets the user report an issue from the app. */
    public final StartOptionsBuilder enableFeedback() {
        feedbackEnabled = true;
        return this;
    }

    public final StartOptionsBuilder enablePerformance() {
        performanceEnabled = true;
        return this;
    }

    /** Adds the device location to the reports. */
    public final StartOptionsBuilder enableLocation() {
        locationEnabled = true;
        return this;
    }

    public final StartOptionsBuilder enableNetwork() {
        networkEnabled = true;
        return this;
    }
}
