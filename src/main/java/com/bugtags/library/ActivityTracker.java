/*
 * A static relay from the app's screens to the SDK. Touches go to one TouchTracker that every
 * screen shares; its listener is set once, when the class loads. Each pause or resume starts
 * BugtagsService with an intent that carries only a start_type code.
 */
package com.bugtags.library;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.bugtags.library.core.TouchTracker;

/**
 * Where touches, pauses and resumes of screens are reported: TrackedActivity reports its own, and
 * ActivityLifecycleDispatcher forwards the touches of the app's screens. Taps go through one
 * TouchTracker to the user steps (issue.diagnostics.ActivityTracker). An SDK screen that pauses
 * takes the floating button away (start_type 4) and one that resumes gives it back (5), so during a
 * report in shake mode the button returns over the report screen.
 */
public final class ActivityTracker {
    /**
     * One tracker is shared by all activities, so touches from every screen pass through the same
     * tracker state.
     */
    private static final TouchTracker touchTracker = new TouchTracker();

    static {
        // Runs once when the class is loaded, so the listener is in place before the first onTouch
        // can reach the tracker.
        touchTracker.setListener(com.bugtags.library.issue.diagnostics.ActivityTracker.getInstance());
    }

    private ActivityTracker() {
    }

    public static void onTouch(Activity activity, MotionEvent event) {
        touchTracker.dispatchTouch(activity, event);
    }

    public static void onPause(Activity activity) {
        // Each call starts the service again; startService delivers the intent even to a running
        // service, so every pause and resume reaches it.
        Intent intent = new Intent(activity, BugtagsService.class);
        intent.putExtra("start_type", 4);
        activity.startService(intent);
    }

    public static void onResume(Activity activity) {
        Intent intent = new Intent(activity, BugtagsService.class);
        intent.putExtra("start_type", 5);
        activity.startService(intent);
    }
}
