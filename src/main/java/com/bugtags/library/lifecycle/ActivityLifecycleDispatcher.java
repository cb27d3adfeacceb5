/*
 * The platform calls onActivityResumed and onActivityPaused, which are routed to onResume and
 * onPause; these call each listener in the order it was added, and the other lifecycle callbacks
 * do nothing. When an activity that is not a TrackedActivity is created, its window callback is
 * wrapped in TouchForwarder, so each touch reaches ActivityTracker.onTouch before the original
 * callback.
 */
package com.bugtags.library.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.view.WindowCallbackWrapper;
import android.view.MotionEvent;
import android.view.Window;

import com.bugtags.library.ActivityTracker;
import com.bugtags.library.activity.TrackedActivity;
import com.bugtags.library.util.Logger;

import java.util.ArrayList;

/**
 * Fans one pause/resume event out to every registered listener. Registered on the Application, it
 * hears every activity, and it hands the touches of the app's own screens to ActivityTracker
 * (TrackedActivity reports its touches itself).
 */
public final class ActivityLifecycleDispatcher implements ActivityLifecycleListener, Application.ActivityLifecycleCallbacks {

    /**
     * addListener skips a listener already present by equals, so each listener is called once per
     * event.
     */
    private ArrayList listeners = new ArrayList();

    @Override
    public final void onPause(Activity activity) {
        Logger.log(this, "onPause");
        // A listener must not call addListener during this loop, or the iteration throws
        // ConcurrentModificationException.
        for (ActivityLifecycleListener l : (ArrayList<ActivityLifecycleListener>) listeners)
        {
            l.onPause(activity);
        }

    }
    
            
    public final void addListener(ActivityLifecycleListener listener)
    {
        if (listeners.indexOf(listener) == -1) 
        {
            listeners.add(listener);
        }
    }
    
    
    @Override
    public final void onResume(Activity activity) {
        Logger.log(this, "onResume");
        for (ActivityLifecycleListener l : (ArrayList<ActivityLifecycleListener>) listeners)
        {
            l.onResume(activity);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!(activity instanceof TrackedActivity)) {
            Window window = activity.getWindow();
            // Wraps whatever callback the window has at this point, normally the activity itself,
            // so events still reach it.
            window.setCallback(new TouchForwarder(window.getCallback(), activity));
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        onResume(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        onPause(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    /**
     * The window's callback, which reports each touch before the activity dispatches it.
     */
    static final class TouchForwarder extends WindowCallbackWrapper {
        private final Activity activity;

        TouchForwarder(Window.Callback wrapped, Activity activity) {
            super(wrapped);
            this.activity = activity;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // The tracker sees the event first, and the wrapped callback's return value is passed
            // back, so touch handling is unchanged.
            ActivityTracker.onTouch(activity, event);
            return super.dispatchTouchEvent(event);
        }
    }
}
