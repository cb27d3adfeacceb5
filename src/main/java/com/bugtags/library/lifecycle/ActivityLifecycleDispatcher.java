package com.bugtags.library.lifecycle;

import android.app.Activity;

import com.bugtags.library.util.Logger;

import java.util.ArrayList;

/**
 * Fans one pause/resume event out to every registered listener.
 */
public final class ActivityLifecycleDispatcher implements ActivityLifecycleListener {

    private ArrayList listeners = new ArrayList();

    @Override
    public final void onPause(Activity activity) {
        Logger.log(this, "onPause");
        // Listeners run in the order they were added; one that throws stops the ones after it.
        for (ActivityLifecycleListener l : (ArrayList<ActivityLifecycleListener>) listeners)
        {
            l.onPause(activity);
        }

    }
    
            
    public final void addListener(ActivityLifecycleListener listener)
    {
        // Duplicates are ignored by equals, so a listener added twice is still called once per
        // event.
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
}
