package com.bugtags.library;

/**
 * Builder of the start options: each call switches one kind of tracking on; all are off until
 * then. The five switches are the ones Tracking.initialize reads.
 */
public final class c_2 {
    boolean crashEnabled;
    boolean feedbackEnabled;
    boolean performanceEnabled;
    boolean locationEnabled;
    boolean networkEnabled;

    /** Captures crashes and reports them. */
    public final c_2 enableCrash() {
        crashEnabled = true;
        return this;
    }

    /** Lets the user report an issue from the app. */
    public final c_2 enableFeedback() {
        feedbackEnabled = true;
        return this;
    }

    public final c_2 enablePerformance() {
        performanceEnabled = true;
        return this;
    }

    /** Adds the device location to the reports. */
    public final c_2 enableLocation() {
        locationEnabled = true;
        return this;
    }

    public final c_2 enableNetwork() {
        networkEnabled = true;
        return this;
    }
}
