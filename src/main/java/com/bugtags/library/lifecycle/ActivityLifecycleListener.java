/*
 * Pause and resume hooks that ActivityLifecycleDispatcher calls for every activity.
 */
package com.bugtags.library.lifecycle;

import android.app.Activity;

public interface ActivityLifecycleListener {
    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);
}
